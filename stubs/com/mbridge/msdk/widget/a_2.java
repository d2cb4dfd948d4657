/* Stand-in for the ad SDK, which is not part of this project: its click listener base. */
package com.mbridge.msdk.widget;

import android.view.View;

public abstract class a_2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        a(view);
    }

    protected abstract void a(View view);
}
