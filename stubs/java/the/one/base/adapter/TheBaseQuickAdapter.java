// Stand-in for the unserved the.one.base library: its adapter base over BRVAH.
package the.one.base.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class TheBaseQuickAdapter<T> extends BaseQuickAdapter<T, TheBaseViewHolder> {

    public TheBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected TheBaseViewHolder createBaseViewHolder(View view) {
        return new TheBaseViewHolder(view);
    }

    public void goneView(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }
}
