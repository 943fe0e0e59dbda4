/*
 * Butterknife view binding for a tile's ViewHolder. The constructor looks up each of the holder's
 * views by id in the item view and stores it in the matching field, and unbind sets those fields
 * back to null. Each binding object can unbind once.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;

/**
 * Binds a tile's views (the ViewHolder's @BindView fields) from its item view, and clears them in unbind.
 */
public class TilesSubscreenRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null target means the bindings are still live.
   */
  public TilesSubscreenRVAdapter.ViewHolder target;

  public TilesSubscreenRVAdapter$ViewHolder_ViewBinding(TilesSubscreenRVAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.rlHorizontalTile = Utils.findRequiredViewAsType(source, R.id.rlHorizontalTile, "field 'rlHorizontalTile'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The field named ivLRight takes the view whose id is ivRight.
    target.ivLRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivLRight'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvEntry = Utils.findRequiredViewAsType(source, R.id.tvEntry, "field 'tvEntry'", TextView.class);
    target.rlActionBtn = Utils.findRequiredViewAsType(source, R.id.rlActionBtn, "field 'rlActionBtn'", RelativeLayout.class);
    // vOverlay is looked up as a plain View, with no type check beyond being present.
    target.vOverlay = Utils.findRequiredView(source, R.id.vOverlay, "field 'vOverlay'");
    target.rlCompleteBtn = Utils.findRequiredViewAsType(source, R.id.rlCompleteBtn, "field 'rlCompleteBtn'", RelativeLayout.class);
    target.rlCompleteContainer = Utils.findRequiredViewAsType(source, R.id.rlCompleteContainer, "field 'rlCompleteContainer'", RelativeLayout.class);
    target.ivCompleteIcon = Utils.findRequiredViewAsType(source, R.id.ivCompleteIcon, "field 'ivCompleteIcon'", ImageView.class);
    target.ivCompleteCheckIcon = Utils.findRequiredViewAsType(source, R.id.ivCompleteCheckIcon, "field 'ivCompleteCheckIcon'", ImageView.class);
    target.ivCompleteRipple = Utils.findRequiredViewAsType(source, R.id.ivCompleteRipple, "field 'ivCompleteRipple'", ImageView.class);
    target.subScreenCompleteLayout = Utils.findRequiredViewAsType(source, R.id.subScreenCompleteLayout, "field 'subScreenCompleteLayout'", RelativeLayout.class);
    target.tvCompleteText = Utils.findRequiredViewAsType(source, R.id.tvCompleteText, "field 'tvCompleteText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and then nulling the field makes a second unbind call find null
    // and throw.
    TilesSubscreenRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views once it is unbound.
    target.rlHorizontalTile = null;
    target.ivLeft = null;
    target.ivLRight = null;
    target.ivIcon = null;
    target.tvEntry = null;
    target.rlActionBtn = null;
    target.vOverlay = null;
    target.rlCompleteBtn = null;
    target.rlCompleteContainer = null;
    target.ivCompleteIcon = null;
    target.ivCompleteCheckIcon = null;
    target.ivCompleteRipple = null;
    target.subScreenCompleteLayout = null;
    target.tvCompleteText = null;
  }
}
