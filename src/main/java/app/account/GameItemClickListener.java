/*
 * Handles taps on a game list item. It reports the cross-promotion click and saves a
 * cross_promotion_pic event carrying the item's app and channel ids. It then closes the holder's
 * dialog if that dialog is showing.
 */
package app.account;

import android.app.Dialog;

import app.adapter.GameViewHolder;
import appsflyer.AppsFlyerReporter;

import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.bean.GameItem;
import com.zalnovio.sdk.ui.view.recycler.RecyclerItemCallback;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;

import java.util.Map;

public final class GameItemClickListener extends RecyclerItemCallback {

   public final GameDialogHolder holder;

   public GameItemClickListener(GameDialogHolder holder) {
       super();
      this.holder = holder;
   }

   @Override
   public final void onItemClick(int position, Object data, int tag, Object viewHolder) {
       GameItem item = (GameItem) data;
      super.onItemClick(position, item, tag, (GameViewHolder) viewHolder);

      // Reporting and dismissal sit inside the try, so a failure there is printed and the tap
      // still finishes.
      try {
         LogTool.d("ShowGamesDialog", "clickItem: " + item.cp_app_id);
         AppsFlyerReporter.reportCrossPromotion(item);
         EventData.EventsBean event = new EventData.EventsBean();
         event.event = "cross_promotion_pic";
         Map<String, Object> properties = event.properties;
         properties.put("pid", item.cp_app_id);
         properties.put("cid", item.cp_channel_id);
         SPUtils.saveEventData(event);
          Dialog shownDialog = this.holder.dialog;
          if (shownDialog != null && shownDialog.isShowing()) {
            this.holder.dialog.dismiss();
         }
       } catch (Exception e) {
         e.printStackTrace();
      }

      // Outside the try, so the adapter redraw runs even when reporting throws.
      this.holder.adapter.notifyDataSetChanged();
   }
}
