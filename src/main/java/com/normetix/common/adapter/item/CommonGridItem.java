/*
 * Holds one page entry, filled through its Builder and read by NgUserInfoFragment: title, icon,
 * isNew and showDivider set how the row looks, routerConfig, parameter and extraParameter what
 * CommonRouter opens, and the rest how a tap is handled.
 */
package com.normetix.common.adapter.item;

import java.io.Serializable;
import java.util.Map;

/**
 * An entry of a grid or list page: what it shows, and the router config that a tap opens.
 */
public class CommonGridItem implements Serializable {
    public String title;
    public int iconResId;
    public String routerConfig;
    /**
     * Passed to the router as the id, under "extra_id".
     */
    public String parameter;
    /**
     * Each value is cast to Serializable when the router puts it in the intent.
     */
    public Map<String, Object> extraParameter;
    /**
     * Settings items with 1 go in the first group, any other value in the second.
     */
    public int showType;
    public String titleForSensor;
    /**
     * When true, a tap with no logged-in user shows a toast instead of opening anything.
     */
    public boolean isNeedLogin;
    public boolean isNew;
    /**
     * True by default, so a row shows its divider unless isShowDivider(false) is called.
     */
    public boolean showDivider = true;

    public static class Builder {
        /**
         * build() returns this same instance, so setters called after build still change the built
         * item.
         */
        private final CommonGridItem item = new CommonGridItem();

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            item.iconResId = iconResId;
            return this;
        }

        public Builder setRouterConfig(String routerConfig) {
            item.routerConfig = routerConfig;
            return this;
        }

        public Builder setParameter(String parameter) {
            item.parameter = parameter;
            return this;
        }

        public Builder setExtraParameter(Map<String, Object> extraParameter) {
            item.extraParameter = extraParameter;
            return this;
        }

        public Builder setShowType(int showType) {
            item.showType = showType;
            return this;
        }

        public Builder setTitleForSensor(String titleForSensor) {
            item.titleForSensor = titleForSensor;
            return this;
        }

        public Builder setIsNeedLogin(boolean isNeedLogin) {
            item.isNeedLogin = isNeedLogin;
            return this;
        }

        public Builder setIsNew(boolean isNew) {
            item.isNew = isNew;
            return this;
        }

        public Builder isShowDivider(boolean showDivider) {
            item.showDivider = showDivider;
            return this;
        }

        public CommonGridItem build() {
            return item;
        }
    }
}
