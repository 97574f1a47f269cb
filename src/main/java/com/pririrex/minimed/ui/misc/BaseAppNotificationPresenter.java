/*
 * Pairs a presenter base for notification screens with the view contract those screens implement,
 * so each subclass only picks the texts and the button action. The view side of the contract is
 * met by BaseAppNotificationActivity.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.BaseView;

public abstract class BaseAppNotificationPresenter<V extends BaseAppNotificationPresenter.AppNotificationView>
        extends BasePresenter<V> {

    protected BaseAppNotificationPresenter(Context context) {
        super(context, false);
    }

    public interface AppNotificationView extends BaseView {

        /**
         * value is the button label; implementations may apply it even when isEnabled is false.
         */
        void setControlEnabled(boolean isEnabled, String value);

        void setMessage(String title, String message);

        void setOnButtonClickListener(Runnable action);

    }
}
