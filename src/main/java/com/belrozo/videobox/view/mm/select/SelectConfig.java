/*
 * Collects the options of a selection screen into an immutable value object, and the nested
 * Builder is the only way to make one. A caller gets a Builder from create() and chains setters,
 * each of which overwrites one pending value and returns the same Builder. build() then copies
 * every pending value into the final fields of a new SelectConfig. The fields are package-private,
 * so classes in this package read them directly; isSingleSelect is the only public accessor. No
 * setter checks its input or compares it with other options.
 */
package com.belrozo.videobox.view.mm.select;

public class SelectConfig {

    /**
     * Every field is final and assigned once in the private constructor, so a built config never
     * changes, even when its Builder is changed afterwards.
     */
    final boolean enableNotify;
    final boolean showDivider;
    final boolean singleSelect;
    final boolean allowMultiple;
    final boolean showHeader;
    final boolean hideEmpty;
    final boolean showSearch;
    final boolean enableSort;
    final boolean showIcons;
    final boolean showCheck;
    final boolean autoClose;
    final boolean showCount;
    final boolean readOnly;
    final boolean allowClear;
    final boolean showSubtitle;
    final boolean useCache;
    final int maxCount;
    final String title;
    final boolean dismissOnTap;
    final boolean hasFooter;

    /**
     * Gives public read access to singleSelect; the other options can be read only from inside
     * this package.
     */
    public boolean isSingleSelect() {
        return singleSelect;
    }

    /**
     * Private, so build() is the only way to get an instance. Each builder value is copied one by
     * one, so a field added to both classes must also be copied here, or it keeps its Java
     * default.
     */
    private SelectConfig(Builder builder) {
        this.enableNotify = builder.enableNotify;
        this.showDivider = builder.showDivider;
        this.singleSelect = builder.singleSelect;
        this.allowMultiple = builder.allowMultiple;
        this.showHeader = builder.showHeader;
        this.hideEmpty = builder.hideEmpty;
        this.showSearch = builder.showSearch;
        this.enableSort = builder.enableSort;
        this.showIcons = builder.showIcons;
        this.showCheck = builder.showCheck;
        this.autoClose = builder.autoClose;
        this.showCount = builder.showCount;
        this.readOnly = builder.readOnly;
        this.allowClear = builder.allowClear;
        this.showSubtitle = builder.showSubtitle;
        this.useCache = builder.useCache;
        this.maxCount = builder.maxCount;
        this.title = builder.title;
        this.dismissOnTap = builder.dismissOnTap;
        this.hasFooter = builder.hasFooter;
    }

    /**
     * A mutable holder for pending values with no synchronization; every setter returns this so
     * calls can be chained.
     */
    public static final class Builder {

        private boolean allowClear;
        private boolean singleSelect;
        private boolean showHeader;
        private boolean showDivider;
        private boolean showSubtitle;
        private boolean readOnly;
        private boolean allowMultiple;
        private boolean autoClose;
        private boolean useCache;
        private boolean showIcons;
        private boolean hideEmpty;
        private boolean showSearch;
        private boolean enableSort;
        private boolean enableNotify;
        private boolean hasFooter;
        private boolean showCheck;
        private boolean showCount;
        private boolean dismissOnTap;
        private int maxCount;
        private String title;

        /**
         * Defaults differ by option: showSubtitle, autoClose and showIcons start true, maxCount
         * starts at -1, title starts null and the rest start false. hasFooter is not set here, so
         * it starts false as the field default.
         */
        private Builder() {
            this.allowClear = false;
            this.singleSelect = false;
            this.showHeader = false;
            this.showDivider = false;
            this.showSubtitle = true;
            this.readOnly = false;
            this.allowMultiple = false;
            this.autoClose = true;
            this.useCache = false;
            this.showIcons = true;
            this.hideEmpty = false;
            this.showSearch = false;
            this.enableSort = false;
            this.enableNotify = false;
            this.showCheck = false;
            this.showCount = false;
            this.dismissOnTap = false;
            this.maxCount = -1;
            this.title = null;
        }

        /**
         * The only entry point for a Builder, since the constructor is private; each call returns
         * a fresh Builder holding the defaults above.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder setShowCheck(boolean showCheck) {
            this.showCheck = showCheck;
            return this;
        }

        public Builder setHasFooter(boolean hasFooter) {
            this.hasFooter = hasFooter;
            return this;
        }

        public Builder setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }

        public Builder setEnableSort(boolean enableSort) {
            this.enableSort = enableSort;
            return this;
        }

        public Builder setAllowClear(boolean allowClear) {
            this.allowClear = allowClear;
            return this;
        }

        public Builder setEnableNotify(boolean enableNotify) {
            this.enableNotify = enableNotify;
            return this;
        }

        public Builder setDismissOnTap(boolean dismissOnTap) {
            this.dismissOnTap = dismissOnTap;
            return this;
        }

        public Builder setHideEmpty(boolean hideEmpty) {
            this.hideEmpty = hideEmpty;
            return this;
        }

        public Builder setShowSearch(boolean showSearch) {
            this.showSearch = showSearch;
            return this;
        }

        public Builder setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
            return this;
        }

        public Builder setShowSubtitle(boolean showSubtitle) {
            this.showSubtitle = showSubtitle;
            return this;
        }

        public Builder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public Builder setShowIcons(boolean showIcons) {
            this.showIcons = showIcons;
            return this;
        }

        public Builder setReadOnly(boolean readOnly) {
            this.readOnly = readOnly;
            return this;
        }

        /**
         * Stored separately from singleSelect; nothing in this class stops both from being true at
         * once.
         */
        public Builder setAllowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public Builder setSingleSelect(boolean singleSelect) {
            this.singleSelect = singleSelect;
            return this;
        }

        public Builder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }

        /**
         * Accepts null, which is also the default.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowCount(boolean showCount) {
            this.showCount = showCount;
            return this;
        }

        /**
         * Accepts any int, including zero or negative values, and replaces the -1 default without
         * a range check.
         */
        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
        /**
         * Can be called more than once; each call gives a separate SelectConfig holding the values
         * set so far, and later setter calls do not change configs already built.
         */
        public SelectConfig build() {
            return new SelectConfig(this);
        }
    }
}
