/*
 * Resolves the row's image view by resource name, once, when the holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovio.sdk.util.ResourceUtil;

/**
 * A row of the cross-promotion games list: the game's picture.
 */
public class GameViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;

    public GameViewHolder(View itemView) {
        super(itemView);
        // The id is looked up through the item view's context; a layout without iv_showgames_type
        // leaves image null.
        image = itemView.findViewById(ResourceUtil.getId(itemView.getContext(), "iv_showgames_type"));
    }
}
