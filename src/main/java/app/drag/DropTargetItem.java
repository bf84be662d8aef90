/*
 * Marks a DragItem as a drop target, holding one final reference.
 */
package app.drag;

public class DropTargetItem implements DragDropListener.DropTarget {
    public final DragItem item;

    public DropTargetItem(DragItem item) {
        this.item = item;
    }
}
