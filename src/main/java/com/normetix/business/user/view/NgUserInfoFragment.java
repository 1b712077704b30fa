/*
 * Builds the user page from three item lists that a subclass supplies: it inflates the page, turns
 * each item into a row in its section, and on a tap tracks the item, checks login where the item
 * needs it and hands the item's router name, id and extras to CommonRouter. The lists are built
 * anew each time the view is created.
 */
package com.normetix.business.user.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normetix.base.model.UserLoginState;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.CommonRouter;
import com.normetix.business.expertgroup.model.ExpertDetailInfoModel;
import com.normetix.common.adapter.item.CommonGridItem;
import com.normetix.common.utils.UIAction;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

/**
 * The user page: the main section, the always-used entries and the settings entries (grouped by
 * show type 1 and 2) that the subclass builds. A tap opens the entry's router config.
 */
public abstract class NgUserInfoFragment extends Fragment {

    protected abstract List<CommonGridItem> buildMainSection();

    protected abstract List<CommonGridItem> buildAlwaysUseItem();

    protected abstract List<CommonGridItem> buildSettingItem();

    public abstract void loadMyHunanExpertSuccess(ExpertDetailInfoModel model);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ng_user_info, container, false);
        // Each builder is called again on every onCreateView, so the rows show the items as they
        // are at that moment.
        for (CommonGridItem item : buildMainSection()) {
            addItem(view.findViewById(R.id.llayout_main_section), item);
        }
        for (CommonGridItem item : buildAlwaysUseItem()) {
            addItem(view.findViewById(R.id.llayout_always_use), item);
        }
        for (CommonGridItem item : buildSettingItem()) {
            // showType 1 goes to the first settings group; every other value, the default 0
            // included, goes to the second.
            addItem(view.findViewById(item.showType == 1 ? R.id.llayout_setting_first : R.id.llayout_setting_second), item);
        }
        return view;
    }

    private void addItem(LinearLayout section, CommonGridItem item) {
        // Inflated against the section to get its layout params but not attached, since addView
        // below attaches it.
        View itemView = getLayoutInflater().inflate(R.layout.item_user_grid, section, false);
        ((ImageView) itemView.findViewById(R.id.img_icon)).setImageResource(item.iconResId);
        ((TextView) itemView.findViewById(R.id.txt_title)).setText(item.title);
        itemView.findViewById(R.id.txt_new).setVisibility(item.isNew ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.view_divider).setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
        // The tap is handed to openItem before the analytics helper records the click.
        itemView.setOnClickListener((v) -> {
            openItem(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        section.addView(itemView);
    }

    private void openItem(CommonGridItem item) {
        // The named event is tracked before the login check, so a tap counts even when it is
        // turned away.
        if (item.titleForSensor != null) {
            SensorsDataAPI.sharedInstance().track(item.titleForSensor);
        }
        if (item.isNeedLogin && !UserLoginState.isLogin(getActivity())) {
            UIAction.showToast(getActivity(), getString(R.string.toast_please_login));
            return;
        }
        // A null or unknown routerConfig opens nothing; each extraParameter value must be
        // Serializable, since the router casts it.
        CommonRouter.open(getActivity(), item.routerConfig, item.parameter, item.extraParameter);
    }
}
