/*
 * Supplies NgUserInfoFragment with the three lists of CommonGridItem it asks for: the main
 * section, the settings entries and the frequently used entries. Each item is built with
 * CommonGridItem.Builder from a string resource title, an icon, a router key and sometimes a
 * parameter map. Every map is a new HashMap, so items never share a map. The expert-detail
 * callback is overridden with an empty body.
 */
package com.ralnora.jingchucourse.custom.view;

import com.ralnora.jingchucourse.R;
import com.normetix.business.expertgroup.model.ExpertDetailInfoModel;
import com.normetix.business.user.view.NgUserInfoFragment;
import com.normetix.common.adapter.item.CommonGridItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoExtendFragment extends NgUserInfoFragment {

    @Override
    protected List<CommonGridItem> buildMainSection() {
        List<CommonGridItem> commonGridItems = new ArrayList<>();
        Map<String, Object> studyParameter = new HashMap<>();
        // The value under "extra_type" is an Integer in this map.
        studyParameter.put("extra_type", 1);
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getString(R.string.label_my_study))
                .setIconResId(R.drawable.icon_ng_study)
                .setRouterConfig("user_study")
                .setExtraParameter(studyParameter)
                .build());

        // This entry passes its value through setParameter as the string "1" rather than through
        // an extra map. It sets no login flag, so the Builder's default applies.
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getString(R.string.label_my_training_class))
                .setRouterConfig("ngtrain_class_detail")
                .setIconResId(R.drawable.icon_ng_trainclass)
                .setParameter("1")
                .build());


        Map<String, Object> applyforMap = new HashMap<>();
        // Here "extra_type" holds a String literal, while other items put Integers under the same
        // key. Code reading that key therefore cannot assume a single value type.
        applyforMap.put("extra_type", "我的");
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getString(R.string.label_profarmer_declare))
                .setIconResId(R.drawable.icon_ng_apply_for)
                .setRouterConfig("pro_apply_entry")
                .setExtraParameter(applyforMap)
                .build());
        // This item has no parameters and no login flag, so only the title, icon and route key are
        // set.
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getString(R.string.label_my_scoiety))
                .setIconResId(R.drawable.icon_ng_community)
                .setRouterConfig("community_self_info")
                .build());
        return commonGridItems;
    }

    @Override
    protected List<CommonGridItem> buildSettingItem() {
        List<CommonGridItem> commonGridItems = new ArrayList<>();
        // The first two settings entries use show type 1 and the rest use 2. This entry shares the
        // "user_setting" route with the last one but carries no extra map.
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getResources().getString(R.string.title_my_agriculture_extension))
                .setRouterConfig("user_setting")
                .setIconResId(R.drawable.icon_my_service)
                .setShowType(1)
                .setTitleForSensor("我的服务")
                .setIsNeedLogin(true)
                .build());
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getResources().getString(R.string.label_manage_center))
                .setIconResId(R.drawable.icon_new_manage_center)
                .setRouterConfig("new_control_center")
                .setShowType(1)
                .setTitleForSensor("管理中心")
                .setIsNeedLogin(true)
                .build());

        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getResources().getString(R.string.label_user_feedback))
                .setIconResId(R.drawable.icon_new_feedback)
                .setRouterConfig("user_feed_back_audio")
                .setShowType(2)
                .setTitleForSensor("用户反馈")
                .setIsNeedLogin(true)
                .build());

        // This is the only item in the fragment built with setIsNew(true).
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getResources().getString(R.string.label_course_advice))
                .setIconResId(R.drawable.icon_advice_entrance)
                .setRouterConfig("user_advice")
                .setShowType(2)
                .setTitleForSensor("课程建议")
                .setIsNeedLogin(true)
                .setIsNew(true)
                .build());

        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getResources().getString(R.string.title_certification_management))
                .setRouterConfig("certification_list")
                .setIconResId(R.drawable.icon_certification_managment)
                .setShowType(2)
                .setTitleForSensor("证书管理")
                .setIsNeedLogin(true)
                .build());
        Map<String, Object> contactUsParameters = new HashMap<>();
        // "extra_data" holds a String literal in this map. In the map for the last settings item,
        // the same key holds a List.
        contactUsParameters.put("extra_data", "我的");
        // Only this item and the last settings item set isNeedLogin to false; every other settings
        // entry sets it to true.
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getString(R.string.label_contact_us))
                .setIconResId(R.drawable.icon_new_contact_us)
                .setRouterConfig("contact_us")
                .setShowType(2)
                .setTitleForSensor("联系我们")
                .setIsNeedLogin(false)
                .setExtraParameter(contactUsParameters)
                .build());
        // This one-item list has only a title and no divider, with no route or icon. It is not
        // shown by itself but is passed as the value of "extra_data" to the settings item below.
        List<CommonGridItem> aboutUsList = new ArrayList<>();
        aboutUsList.add(new CommonGridItem.Builder()
                .setTitle(getResources().getString(R.string.label_about_us))
                .isShowDivider(false)
                .build());
        Map<String, Object> extraData = new HashMap<>();
        extraData.put("extra_data", aboutUsList);
        // "extra_type" 0 together with the list above are the only extras on this "user_setting"
        // entry. The first settings entry uses the same route with no extras.
        extraData.put("extra_type", 0);
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getResources().getString(R.string.btn_set))
                .setRouterConfig("user_setting")
                .setExtraParameter(extraData)
                .setIconResId(R.drawable.icon_new_setting)
                .isShowDivider(false)
                .setShowType(2)
                .setTitleForSensor("设置")
                .setIsNeedLogin(false)
                .build());
        return commonGridItems;
    }

    @Override
    protected List<CommonGridItem> buildAlwaysUseItem() {
        List<CommonGridItem> commonGridItems = new ArrayList<>();
        Map<String, Object> collectData = new HashMap<>();
        // The collection and browsing-history items share the route
        // "course_category_with_user_list". Only their "extra_type" values, 3 here and 5 below,
        // tell them apart.
        collectData.put("extra_type", 3);
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getString(R.string.label_my_collection))
                .setIconResId(R.drawable.icon_big_collection)
                .setRouterConfig("course_category_with_user_list")
                .setExtraParameter(collectData)
                .setTitleForSensor("我的收藏")
                .setIsNeedLogin(true)
                .build());
        // This entry has no parameter map, unlike its two neighbours.
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getString(R.string.label_my_work))
                .setRouterConfig("my_short_video_center")
                .setIconResId(R.drawable.icon_big_my_work)
                .setTitleForSensor("我的作品")
                .setIsNeedLogin(true)
                .build());
        Map<String, Object> historyData = new HashMap<>();
        historyData.put("extra_type", 5);
        commonGridItems.add(new CommonGridItem.Builder()
                .setTitle(getString(R.string.label_scan_record))
                .setIconResId(R.drawable.icon_big_history)
                .setRouterConfig("course_category_with_user_list")
                .setExtraParameter(historyData)
                .setTitleForSensor("浏览记录")
                .setIsNeedLogin(true)
                .build());
        return commonGridItems;
    }

    /**
     * The empty body means the expert model passed in is ignored and nothing on screen changes
     * when it loads.
     */
    @Override
    public void loadMyHunanExpertSuccess(ExpertDetailInfoModel model) {
    }
}
