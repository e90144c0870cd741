/*
 * Shows the cross-promotion games list through the RecyclerAdapter base, one image row per
 * GameItem taken from the base class's data list.
 */
package app.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.zalnovio.sdk.bean.GameItem;
import com.zalnovio.sdk.ui.view.recycler.RecyclerAdapter;

/**
 * The cross-promotion games list: one picture per GameItem.
 */
public class GameAdapter extends RecyclerAdapter<GameItem, GameViewHolder> {

    public GameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameViewHolder(inflate("aw_adapter_showgames_item", parent));
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item's drawable is set as it is, with no loading here, so a null image leaves the
        // row's picture cleared.
        holder.image.setImageDrawable(data.get(position).image);
    }
}
