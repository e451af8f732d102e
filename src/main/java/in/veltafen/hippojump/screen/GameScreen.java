/*
 * Runs one round of play: it registers itself with the shared Controller as game listener, starts
 * a new game and a thread that repaints at the controller's cycle rate, and turns keys and
 * horizontal swipes into hippo moves. getInstance hands out one cached instance, and other screens
 * set screen to null to force the next call to build a fresh game. Hiding the screen pauses the
 * game and ends the repaint loop; showing it again resumes play and starts a new loop. On game
 * over it queues an analytics event and shows GameOverScreen.
 */
package in.veltafen.hippojump.screen;

import com.emobtech.googleanalyticsme.Event;
import com.emobtech.googleanalyticsme.Tracker;

import in.veltafen.hippojump.common.Config;
import in.veltafen.hippojump.midlet.MainMidlet;
import in.veltafen.hippojump.objects.Controller;
import in.veltafen.hippojump.objects.GameListener;
import in.veltafen.hippojump.store.RMSData;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen extends GameCanvas implements GameListener,
		CommandListener {

	/**
	 * Cached instance for getInstance; null means the next call starts a new game.
	 */
	public static GameScreen screen = null;

	private Controller controller;
	private boolean isGameStarted;
	private Command backCommand;

	/**
	 * Pointer-down position, compared on release to tell a left swipe from a right one.
	 */
	int startxpoint;
	int startyPoint;

	protected GameScreen() {
		super(false);
		this.setFullScreenMode(true);
		controller = Controller.getController();
		controller.setGameListener(this);
		// Counts each GameScreen built, that is each new game.
		Config.gameCount++;
		controller.setHighscore(RMSData.getScore());
		controller.startNewGame();
		start();

		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);

		Tracker tracker = Tracker.getInstance(Config.midlet, "UA-XXXXXXXX-X");
		tracker.addToQueue(new Event("Game_Play", "Play_Started", "Game_Play",
				null));

	}

	public static GameScreen getInstance() {
		if (screen == null)
			screen = new GameScreen();
		return screen;
	}

	private void start() {
		new Thread(new Runnable() {
			public void run() {
				// The loop ends once the game is over or paused, so a paused game needs start()
				// again, which showNotify calls.
				while (!controller.isGameOver() && !controller.isPaused()) {
					repaint();
					try {
						// Any exception or error thrown during sleep is ignored and the loop
						// carries on.
						Thread.sleep(Controller.getCycleRate());
					} catch (Throwable ex) {
					}
				}
			}
		}).start();
	}

	public void paint(Graphics g) {

		controller.draw(g);

	}

	private void toss() {
		if (isGameStarted)
			return;

		controller.makeFirstJump();
		isGameStarted = true;
	}

	protected void pointerReleased(int x, int y) {

		// Only a mainly horizontal drag moves the hippo: a press at (10,50) and release at (60,70)
		// gives 50 against 20, so speed 1 to the right. Equal or greater vertical movement does
		// nothing.
		int xdiff = x - startxpoint;
		int ydiff = y - startyPoint;

		if (Math.abs(xdiff) > Math.abs(ydiff)) {
			if (xdiff > 0) {
				controller.moveHippoWithSpeed(1);
			} else {
				controller.moveHippoWithSpeed(-1);

			}
		}
	}

	boolean isfirstToss = true;

	Alert alert;

	protected void pointerPressed(int x, int y) {
		startxpoint = x;
		startyPoint = y;
		// The first touch anywhere makes the first jump. toss() also ignores any call after the
		// game has started.
		if (isfirstToss) {
			System.out.println("isfirsttoss");
			toss();
			isfirstToss = false;
		}
	}

	protected void hideNotify() {
		if (!controller.isGameOver()) {
			controller.setPaused(true);
		}
	}

	protected void showNotify() {
		// Only a paused, unfinished game restarts here, so a showNotify without a prior hide does
		// not start a second loop.
		if (!controller.isGameOver() && controller.isPaused()) {
			controller.setPaused(false);
			start();
		}
	}

	@Override
	public void onGameOver() {

		Tracker tracker = Tracker.getInstance(Config.midlet, "UA-XXXXXXXX-X");
		tracker.addToQueue(new Event("Game_Play", "Play_End", "Game_Play",
				new Integer(controller.getScore())));

		// Cleared before the result is shown so the next getInstance starts a new game.
		screen = null;
		// Strictly greater: a score equal to the stored best counts as a loss.
		if (controller.getScore() > RMSData.getScore())
			MainMidlet.display.setCurrent(new GameOverScreen(controller
					.getScore(), true));
		else
			MainMidlet.display.setCurrent(new GameOverScreen(controller
					.getScore(), false));

	}

	

	@Override
	public void onLevelUp() {

	}

	protected void keyPressed(int keyCode) {
		String keyName = getKeyName(keyCode);
		int gameAction = getGameAction(keyCode);
		System.out.println("key" + keyName + " " + gameAction);

		// Left is "4", LEFT or "q". Right is "6", RIGHT or "p". Throw is "5", FIRE, Space, Enter
		// or "g".
		if (keyName.equals("4") || gameAction == LEFT || keyName.equals("q")) {
			controller.moveHippoWithSpeed(-1);
		} else if (keyName.equals("6") || gameAction == RIGHT || keyName.equals("p")) {
			controller.moveHippoWithSpeed(1);
		} else if (keyName.equals("5") || gameAction == FIRE || keyName.equals("Space")
				|| keyName.equals("Enter")||keyName.equals("g")) {
			toss();
		}

	}

	
	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			
			showConfirmationYesOrNo(" ", "Are you sure you want to exit?");
		}
		
	}
	protected void showConfirmationYesOrNo(String title, String text){
	    alert = new Alert(title, text, null,AlertType.CONFIRMATION);
	    alert.addCommand(new Command("Yes", Command.OK, 1));
	    alert.addCommand(new Command("No", Command.CANCEL, 1));
	    alert.setCommandListener(new CommandListener(){
	      public void commandAction(Command c, Displayable d) {
	        // Yes drops the cached screen and goes home; No returns to the same game through
	        // getInstance, which still holds this instance.
	        if (c.getLabel().equals("Yes")) {
	        	MainMidlet.display.setCurrent(new HomeScreen());
				screen = null; 
	        	alert=null;
	        }
	        if(c.getLabel().equals("No")){
	        	 MainMidlet.display.setCurrent(getInstance()); 
	        	 alert=null;
	        }
	      }
	    });
	   MainMidlet.display.setCurrent(alert);
	  }
}
