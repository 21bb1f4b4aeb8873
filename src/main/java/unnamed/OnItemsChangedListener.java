/*
 * Callback that receives the current list of selectable media after a change.
 */
package unnamed;

import java.util.List;

public interface OnItemsChangedListener {

  void onItemsChanged(List<SelectableMedia> items);
}
