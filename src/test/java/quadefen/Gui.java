package quadefen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import quadefen.gui.knowledgeFlow.ContainerWindow;
import quadefen.gui.knowledgeFlow.Icon;

/**
 * Drives the program as a user does: menu items, buttons, and the dialogs they open. File dialogs
 * take the next file of {@link #files}; message dialogs are answered with their first option and
 * their text is kept in {@link #messages}.
 */
public final class Gui {

    public static final ConcurrentLinkedQueue<File> files = new ConcurrentLinkedQueue<>();
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private static ContainerWindow window;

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
            SwingUtilities.invokeAndWait(() -> window = new ContainerWindow());
        }
        return window;
    }

    private static void answerDialogs() {
        for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing()) {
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
        SwingUtilities.invokeAndWait(item::doClick);
    }

    public static void click(Container c, String text) throws Exception {
        AbstractButton b = button(c, text);
        if (b == null) {
            throw new AssertionError("no button " + text);
        }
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

    /** Waits for a showing window of this type, opened after the call began. */
    public static <T extends Window> T opened(Class<T> type) throws Exception {
        List<Window> before = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                before.add(w);
            }
        }
        return opened(type, before);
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

    public static void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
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
