/*
 * Plain shared state for a game list dialog. GameItemClickListener reads its dialog and adapter,
 * and every field starts null.
 */
package app.account;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GameAdapter;
import app.ui.AwDialog;

import java.util.List;

public final class GameDialogHolder {
   public List list;
   public GameAdapter adapter;
   public RecyclerView recyclerView;
   public AwDialog dialog;
   public Activity activity;
}
