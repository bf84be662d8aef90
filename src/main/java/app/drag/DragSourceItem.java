/*
 * Marks a DragItem as a drag source, holding one final reference.
 */
package app.drag;

public class DragSourceItem implements DragDropListener.DragSource {
    public final DragItem item;

    public DragSourceItem(DragItem item) {
        this.item = item;
    }
}
