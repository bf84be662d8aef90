package app.drag;

/**
 * An item that can be dragged or dropped; DragSourceItem and DropTargetItem wrap it.
 */
public class DragItem {
}
