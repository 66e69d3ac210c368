// Stand-in for recyclerview-animators' LandingAnimator (library not served here).
package jp.wasabeef.recyclerview.animators;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The default item animations, with added rows landing: they fade in while shrinking from 1.5
 * times their size to their own size.
 */
public class LandingAnimator extends DefaultItemAnimator {

    private static final float START_SCALE = 1.5f;

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(START_SCALE);
        holder.itemView.setScaleY(START_SCALE);
        return super.animateAdd(holder);
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        ObjectAnimator.ofPropertyValuesHolder(item.itemView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f))
                .setDuration(getAddDuration())
                .start();
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        item.itemView.setScaleX(1f);
        item.itemView.setScaleY(1f);
    }
}
