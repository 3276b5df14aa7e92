/*
 * Shows the intro frame, then opens the main window, keeps it in ventPpal, and disposes the intro.
 */
package quadefen;

import quadefen.gui.knowledgeFlow.ContainerWindow;

public class Main {
	public static ContainerWindow ventPpal;

	public static void main(String[] args) {
		FrmIntro intro = new FrmIntro();
		intro.setVisible(true);
		long ini = System.currentTimeMillis();
		// Spins without sleeping for 3000 ms while the intro stays visible.
		while (ini + 3000 > System.currentTimeMillis()) {
		}
		ventPpal = new ContainerWindow();
		ventPpal.setVisible(true);
		intro.dispose();

	}

}
