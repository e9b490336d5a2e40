/*
 * RelativeLayout subclass whose only constructor passes the Context straight to RelativeLayout.
 */
package ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

public final class RelativeContainerView extends RelativeLayout {
    public RelativeContainerView(Context context) {
        super(context);
    }
}
