package com.normetix.base.view;

/**
 * What a presenter may ask of any screen.
 */
public interface BaseView {

    void viewFinish();

    void showProgressText(CharSequence message, boolean cancelable);

    void dismissProgressText();

    void showToast(CharSequence message);

    void showLongToast(CharSequence message);
}
