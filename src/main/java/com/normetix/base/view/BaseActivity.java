/*
 * A base screen that prepares the window, injects dependencies, inflates a data-bound layout and
 * builds a custom action bar, then hands over to the subclass through onCreateSubView. onCreate
 * runs these steps in a fixed order: status bar and screenshot flags, the onPreparedCreateView
 * hook, super.onCreate, injection, layout, a recycled-process check that can redirect and return
 * early, the action bar, the subclass hook and finally a connectivity receiver. onDestroy
 * unregisters that receiver. A single lazily created progress dialog serves showProgressText and
 * is dismissed in onPause. attachBaseContext applies a saved or system language for three app
 * types only.
 */
package com.normetix.base.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.ApplicationContract;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.injection.DaggerBaseComponent;
import com.normetix.base.model.AppTypeModel;
import com.normetix.base.model.ConnectionChangeReceiver;
import com.normetix.common.ComponentReflectionInjector;
import com.normetix.common.R;
import com.normetix.common.utils.ACache;
import com.normetix.common.utils.UIAction;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.utils.appStatusManage.AppStatusManager;
import com.normetix.common.utils.language.LanguageUtil;
import com.normetix.common.utils.language.SpUtil;
import com.normetix.common.view.hud.HudManagementTool;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import timber.log.Timber;

public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity implements
        BaseView,
        INormetixViewContract {
    /**
     * Stays null when getLayoutId() returns 0 or less, because no layout is inflated then.
     */
    protected B viewBinding;
    protected String applicationUrlIconUrl;

    private BaseModule baseModule;
    private ProgressDialog progressDlg;
    private ACache simpleCache;

    /**
     * These two values are matched by the switch in initActionBar; any other value from
     * getActionBarTitleStyle leaves the title's margin and gravity as the layout defines them.
     */
    protected static final int ACTION_BAR_TITLE_STYLE_ANDROID = 0;
    protected static final int ACTION_BAR_TITLE_STYLE_IOS = 1;

    private TextView txtCustomTitle;

    private ConnectionChangeReceiver connectionChangeReceiver;

    protected void onRxBusCall(Object content) {
    }

    protected void onRxBusException(Throwable throwable) {
    }

    // call onCreateSubView() while onCreate() finished.
    protected abstract void onCreateSubView(Bundle savedInstanceState);

    public abstract int getLayoutId();

    // default as false
    @Override
    public boolean isMainActivity() {
        return false;
    }

    protected Boolean needSwipeBack() {
        return true;
    }

    protected Boolean isStatusBarTransparent() {
        return false;
    }

    protected Boolean allowScreenshot() {
        return true;
    }

    protected int getActionBarTitleStyle() {
        return ACTION_BAR_TITLE_STYLE_ANDROID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content is set, so the window flags are in
        // place when the decor is first built.
        if (isStatusBarTransparent()) {
            setTransparentStatusBar();
        } else {
            UIUtil.setStatusBarColor(this, getResources().getColor(R.color.normetix_bg_content));
        }

        // FLAG_SECURE makes the system block screenshots and screen recording of this window.
        if(!allowScreenshot()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Called before super.onCreate and before injection, so injected fields and viewBinding
        // are not yet available inside this hook.
        onPreparedCreateView(savedInstanceState);
        super.onCreate(savedInstanceState);

        // Injection finishes before the layout is inflated and before onCreateSubView, so
        // subclasses can use injected fields there.
        setupComponent(NormetixApp.getAppComponent(), new BaseModule(this, this));

        applicationUrlIconUrl = ServerUrlUtil.appIconUrl;

        if (getLayoutId() > 0) {
            // The view is inflated without a parent, and setContentView then supplies the layout
            // params.
            View rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
            viewBinding = DataBindingUtil.bind(rootView);
            setContentView(rootView);
        }

        // 監測存活即時的 status 若無為啟用 -1 -> 重新回到 welcome 開始啟動保護機制
        if(AppStatusManager.getInstance().getAppStatus() == AppStatusManager.STATUS_RECYCLED) {
            // The early return below skips the action bar, onCreateSubView and the receiver
            // registration, so connectionChangeReceiver stays null and onDestroy skips
            // unregistering it.
            Timber.e("Application has been recycled, Start the protection process");
            ((ApplicationContract) NormetixApp.getAppComponent().getApplication()).backToWelcomeActivity(this);
            return;
        }

        // init actionBar
        initActionBar();

        onCreateSubView(savedInstanceState);

        // Registered at the end of every onCreate that does not return early, and unregistered in
        // onDestroy.
        connectionChangeReceiver = new ConnectionChangeReceiver();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectionChangeReceiver, intentFilter);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private void setupComponent(AppComponent appComponent, BaseModule module) {
        this.baseModule = module;
        // Builds a component from the application component plus this screen's module; the
        // reflection injector then fills the fields of this instance.
        BaseComponent baseComponent = DaggerBaseComponent.builder().baseModule(module).appComponent(appComponent).build();
        new ComponentReflectionInjector<>(BaseComponent.class, baseComponent).inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each resume/pause pair marks one
        // visible session of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //將關閉 DialogProgress 放在 onPause 中執行，上架前可以再檢視 hide 是否寫在正確的生命週期方法中
        dismissProgressText();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the recycled-process path, where no receiver was ever registered.
        if (connectionChangeReceiver != null) {
            unregisterReceiver(connectionChangeReceiver);
            connectionChangeReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public void viewFinish() {
        finish();
        // Must follow finish(): the leaving screen slides out to the right while the one
        // underneath stays still.
        overridePendingTransition(R.anim.activity_stay, R.anim.slide_right_out);
    }

    @Override
    public synchronized void showProgressText(CharSequence message, boolean cancelable) {
        if (progressDlg == null) {
            progressDlg = UIAction.newProgressDialog(this);
            progressDlg.setOnDismissListener(dialogInterface -> onProgressDismiss());
        }
        progressDlg.show();
        progressDlg.setMessage(message);
        if (cancelable) {
            progressDlg.setCancelable(true);
            progressDlg.setCanceledOnTouchOutside(false);
            progressDlg.setOnKeyListener(null);
        } else {
            UIUtil.setNoCancel(progressDlg);
        }
        // dialog uses the page background color and content text color
        View view = progressDlg.getWindow().getDecorView();
        view.setBackgroundColor(getResources().getColor(R.color.normetix_bg_content));
        setTextViewColor(view);
    }

    protected void onProgressDismiss() {
    }

    protected void onPreparedCreateView(Bundle savedInstanceState) {
    }

    @Override
    public void dismissProgressText() {
        // This is safe to call before any dialog exists; onPause calls it on every pause.
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    @Override
    public void showToast(CharSequence message) {
        UIAction.showToast(this, message);
    }

    @Override
    public void showLongToast(CharSequence message) {
        UIAction.showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void setTitle(CharSequence title) {
        // txtCustomTitle exists only after initActionBar found a support action bar, so screens
        // without one keep just the default title.
        super.setTitle(title);
        if (txtCustomTitle != null) {
            txtCustomTitle.setText(title);
        }
    }

    /**
     * Replaces the default action bar content with a custom view. The Android style left-aligns
     * the title with a 0dp right margin, and the iOS style centres it with a 32dp right margin.
     * Nothing happens when the theme provides no support action bar.
     */
    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            RelativeLayout actionBarLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_normetix_actionbar, null, false);
            actionBarLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            txtCustomTitle = actionBarLayout.findViewById(R.id.txt_title);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtCustomTitle.getLayoutParams();
            switch (getActionBarTitleStyle()) {
                case ACTION_BAR_TITLE_STYLE_ANDROID:
                    layoutParams.rightMargin = UIUtil.dip2pixel(this, 0);
                    txtCustomTitle.setGravity(Gravity.LEFT);
                    break;
                case ACTION_BAR_TITLE_STYLE_IOS:
                    layoutParams.rightMargin = UIUtil.dip2pixel(this, 32);
                    txtCustomTitle.setGravity(Gravity.CENTER);
                    break;
            }

            ImageView imgBack = actionBarLayout.findViewById(R.id.img_back);
            imgBack.setImageDrawable(UIUtil.actionBarBackArrow(this));
            // The custom back arrow goes through onBackPressed, so it closes the screen with the
            // same slide animation as the system back key.
            imgBack.setOnClickListener((v) -> {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Only DISPLAY_SHOW_CUSTOM is set, so the default title and home icon are hidden and
            // only the custom layout is shown.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(actionBarLayout);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setElevation(1);
            }
        }
    }

    /**
     * Below Lollipop only the translucent flag applies. From Lollipop on, that flag is cleared
     * again and the content is laid out behind a status bar drawn fully transparent.
     */
    private void setTransparentStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        // The home item is handled like back; every item, handled or not, is reported to the
        // tracker before the result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen through viewFinish instead of using the default back
        // handling.
        viewFinish();
    }

    protected ACache getSimpleCache() {
        // Created on first use and reused afterwards; there is no locking, so this is meant to be
        // called from one thread.
        if (simpleCache == null) {
            simpleCache = ACache.get(this);
        }
        return simpleCache;
    }

    @Override
    public BaseModule getBaseModule() {
        return this.baseModule;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate. The language saved under "language" wins, and
        // when it is empty the system locale's language code is used instead.
        String defaultLanguage = SpUtil.getInstance(NormetixApp.getAppComponent().getApplication()).getString("language");
        String systemDefaultLanguage = Locale.getDefault().getLanguage(); // get system language
        if (TextUtils.isEmpty(defaultLanguage)) {
            defaultLanguage = systemDefaultLanguage;
        }

        // Only these three app types get a context wrapped with the chosen language; all others
        // keep the unchanged base context.
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_LANMEI) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_LANMAI_CAMBODIA) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_LPTRAINING)) {
            Context context = LanguageUtil.attachBaseContext(newBase, defaultLanguage);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    private void setTextViewColor(View view) {

        // A depth-first walk: a ViewGroup recurses into each child, a TextView leaf gets the
        // content text colour, and any other view is left alone.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {

                setTextViewColor(viewGroup.getChildAt(i));

            }
        } else if (view instanceof TextView) {

            ((TextView) view).setTextColor(getResources().getColor(R.color.normetix_text_color_content));

        }
    }

    /*
     * 使用 hud 功能
     * @param content 顯示訊息內容
     * @param mode    訊息顯示時間
     *
     * @return void
     */
    public void showHUD(String content, int mode) {
        // Uses a default priority of 3 for the HUD queue.
        showHUDWithPriority(content, mode, 3);
    }

    /*
     * 使用 hud 功能
     * @param content  顯示訊息內容
     * @param mode     訊息顯示時間
     * @param priority hud 顯示優先度
     *
     * @return void
     */
    public void showHUDWithPriority(String content, int mode, int priority) {
        // The message is queued on a shared singleton, so HUD messages from several screens go
        // into the same queue.
        HudManagementTool.getInstance().addElementForHUD(content, mode, priority);
    }
}
