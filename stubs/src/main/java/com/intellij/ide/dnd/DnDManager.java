// Stand-in for the host's drag-and-drop manager over AWT drag and drop; objects dragged within the IDE travel as they are.
package com.intellij.ide.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import javax.swing.JComponent;

public final class DnDManager {
  private static final DnDManager INSTANCE = new DnDManager();
  private static final DataFlavor IDE_OBJECT = new DataFlavor(DnDDragStartBean.class, "IDE object");

  public static DnDManager getInstance() {
    return INSTANCE;
  }

  private static DnDAction action(int dropAction) {
    return dropAction == DnDConstants.ACTION_MOVE ? DnDAction.MOVE : DnDAction.COPY;
  }

  public void registerSource(DnDSource source, JComponent component) {
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(component, DnDConstants.ACTION_COPY_OR_MOVE, (DragGestureEvent e) -> {
      DnDAction action = action(e.getDragAction());
      if (!source.canStartDragging(action, e.getDragOrigin())) return;
      DnDDragStartBean bean = source.startDragging(action, e.getDragOrigin());
      if (bean == null) return;
      Transferable transferable = new Transferable() {
        @Override
        public DataFlavor[] getTransferDataFlavors() {
          return new DataFlavor[]{IDE_OBJECT};
        }

        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
          return IDE_OBJECT.equals(flavor);
        }

        @Override
        public Object getTransferData(DataFlavor flavor) {
          return bean;
        }
      };
      e.startDrag(null, transferable, new DragSourceAdapter() {
        @Override
        public void dragDropEnd(DragSourceDropEvent dropEvent) {
          source.dragDropEnd(new DnDEvent(bean.getAttachedObject()), dropEvent);
        }
      });
    });
  }

  public void registerTarget(DnDTarget target, JComponent component) {
    new DropTarget(component, new DropTargetAdapter() {
      @Override
      public void drop(DropTargetDropEvent e) {
        e.acceptDrop(e.getDropAction());
        Object attached;
        try {
          Transferable transferable = e.getTransferable();
          attached = transferable.isDataFlavorSupported(IDE_OBJECT)
                     ? ((DnDDragStartBean)transferable.getTransferData(IDE_OBJECT)).getAttachedObject()
                     : new DnDNativeTarget.EventInfo(transferable);
        }
        catch (Exception ex) {
          e.dropComplete(false);
          return;
        }
        e.dropComplete(target.drop(attached, e.getLocation(), action(e.getDropAction())));
      }
    });
  }
}
