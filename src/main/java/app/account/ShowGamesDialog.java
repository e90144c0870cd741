/*
 * Builds the games dialog entirely in code: a vertical RecyclerView fed by GameAdapter becomes the
 * content of a plain AwDialog. Everything created is gathered in one GameDialogHolder, which is
 * handed to the click listener and returned to the caller.
 */
package app.account;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GameAdapter;
import app.ui.AwDialog;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.ui.view.recycler.SyLinearLayoutManager;

/**
 * The cross-promotion games dialog: the pictures of Constants.GAME_ITEM_LIST (filled by
 * SdkApiRequests.getCrossPromotionConfig); a tap opens that game's store (GameItemClickListener).
 */
public abstract class ShowGamesDialog {

    @SuppressWarnings("unchecked")
    public static GameDialogHolder show(Activity activity) {
        GameDialogHolder holder = new GameDialogHolder();
        holder.activity = activity;
        // The holder references the shared list itself, so its contents at this call decide what
        // the adapter is given.
        holder.list = Constants.GAME_ITEM_LIST;
        holder.adapter = new GameAdapter(activity);
        holder.adapter.setData(holder.list);
        holder.adapter.setRecItemClick(new GameItemClickListener(holder));
        holder.recyclerView = new RecyclerView(activity);
        holder.recyclerView.setLayoutManager(new SyLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        holder.recyclerView.setAdapter(holder.adapter);
        // Theme 0 and no layout resource: the RecyclerView set below is the whole content.
        holder.dialog = new AwDialog(activity, 0, ShowGamesDialog.class.getName());
        holder.dialog.setContentView(holder.recyclerView);
        holder.dialog.show();
        return holder;
    }
}
