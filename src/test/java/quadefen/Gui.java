package quadefen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import quadefen.gui.knowledgeFlow.ContainerWindow;
import quadefen.gui.knowledgeFlow.ConnectionArea;
import quadefen.gui.knowledgeFlow.Icon;
import quadefen.gui.knowledgeFlow.MyJPanel;

/**
 * Drives the program as a user does: menu items, buttons, and the dialogs they open. File dialogs
 * take the next file of {@link #files}; message dialogs are answered with their first option and
 * their text is kept in {@link #messages}.
 */
public final class Gui {

    public static final ConcurrentLinkedQueue<File> files = new ConcurrentLinkedQueue<>();
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private static ContainerWindow window;
    /** The windows showing when the last menu(...) or click(...) began. */
    private static volatile List<Window> beforeAction = new ArrayList<>();

    static {
        Thread answer = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(Gui::answerDialogs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        answer.setDaemon(true);
        answer.start();
    }

    private Gui() {
    }

    /** The main window, built once so that the status bar exists. */
    public static synchronized ContainerWindow window() throws Exception {
        if (window == null) {
            SwingUtilities.invokeAndWait(() -> {
                window = new ContainerWindow();
                window.setSize(1000, 700);
                window.setVisible(true);
            });
        }
        return window;
    }

    private static void answerDialogs() {
        for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing() || showingOffTheEventThread()) {
                continue;
            }
            JFileChooser chooser = find((Container) w, JFileChooser.class);
            JOptionPane pane = find((Container) w, JOptionPane.class);
            if (chooser != null && !files.isEmpty()) {
                chooser.setSelectedFile(files.poll());
                chooser.approveSelection();
            } else if (pane != null) {
                messages.add(String.valueOf(pane.getMessage()));
                Object[] options = pane.getOptions();
                pane.setValue(options != null ? options[0] : Integer.valueOf(JOptionPane.OK_OPTION));
                w.dispose();
            }
        }
    }

    /**
     * Whether a thread is inside Dialog.show but not yet in its modal loop. A modal dialog shown
     * off the event thread (as FrmFile's file chooser is) and hidden before that loop starts is
     * never closed, so it is answered only once its thread waits in the loop.
     */
    private static boolean showingOffTheEventThread() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean show = false, loop = false;
            for (StackTraceElement e : stack) {
                show |= e.getClassName().equals("java.awt.Dialog") && e.getMethodName().equals("show");
                loop |= e.getClassName().equals("java.awt.WaitDispatchSupport") && e.getMethodName().equals("enter");
            }
            if (show && !loop) {
                return true;
            }
        }
        return false;
    }

    public static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The button or menu item with this text, anywhere inside c. */
    public static AbstractButton button(Container c, String text) {
        if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
            return (AbstractButton) c;
        }
        Component[] children = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents();
        for (Component child : children) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks an item of the icon's pop-up menu, as a right click and a choice do. */
    public static void menu(Icon icon, String text) throws Exception {
        AbstractButton item = button(icon.getPupMenu(), text);
        if (item == null) {
            throw new AssertionError("no menu item " + text);
        }
        if (!item.isEnabled()) {
            throw new AssertionError("menu item disabled: " + text);
        }
        beforeAction = showing(Window.class);
        SwingUtilities.invokeAndWait(item::doClick);
    }

    /** Drags from the right strip of one icon to the left strip of another, on their canvas. */
    public static void connect(Icon from, Icon to) throws Exception {
        ConnectionArea out = (ConnectionArea) from.getComponent(1);
        ConnectionArea in = (ConnectionArea) to.getComponent(0);
        Container canvas = from.getParent();
        edt(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED}) {
                ConnectionArea a = id == MouseEvent.MOUSE_PRESSED ? out : in;
                canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), 0, a.get_X(), a.get_Y(), 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** Places an icon on the main window's canvas. */
    public static <T extends Icon> T place(T icon) throws Exception {
        MyJPanel canvas = find(window().getContentPane(), MyJPanel.class);
        edt(() -> canvas.addIcono(icon));
        return icon;
    }

    /** Selects an item in the combo box that offers it. */
    public static void select(Container c, String item) throws Exception {
        edt(() -> {
            for (JComboBox box : all(c, JComboBox.class)) {
                for (int i = 0; i < box.getItemCount(); i++) {
                    if (item.equals(String.valueOf(box.getItemAt(i)))) {
                        box.setSelectedIndex(i);
                        return;
                    }
                }
            }
            throw new AssertionError("no combo item " + item);
        });
    }

    public static <T> List<T> all(Container c, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                list.add(type.cast(child));
            }
            if (child instanceof Container) {
                list.addAll(all((Container) child, type));
            }
        }
        return list;
    }

    public static void click(Container c, String text) throws Exception {
        AbstractButton b = button(c, text);
        if (b == null) {
            throw new AssertionError("no button " + text);
        }
        beforeAction = showing(Window.class);
        SwingUtilities.invokeAndWait(b::doClick);
    }

    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Waits for a showing window of this type, opened by the last menu(...) or click(...). */
    public static <T extends Window> T opened(Class<T> type) throws Exception {
        return opened(type, beforeAction);
    }

    public static <T extends Window> T opened(Class<T> type, List<Window> before) throws Exception {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && !before.contains(w)) {
                    found[0] = w;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Every showing window of this type now, so that a later opened(...) finds only new ones. */
    public static List<Window> showing(Class<?> type) {
        List<Window> list = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                list.add(w);
            }
        }
        return list;
    }

    /** Closes every window but the main one and empties its canvas. */
    public static void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (window != null) {
                find(window.getContentPane(), MyJPanel.class).removeAll();
            }
            for (Window w : Window.getWindows()) {
                if (w != window) {
                    w.dispose();
                }
            }
        });
    }

    /** Sets a value in a component found by its class, on the event thread. */
    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
