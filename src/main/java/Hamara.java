/*
 * Shows a form with a fallback message and an Exit command, then asks the platform to open a web
 * address and ends itself. The constructor builds the form, startApp displays it and makes the
 * request, and commandAction ends the MIDlet when Exit is chosen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Hamara extends MIDlet implements CommandListener {
	  private Command exitCommand = new Command("Exit", Command.EXIT, 1);
	  private Form txt = new Form("Information");
	  private String msg;
	  
	  public Hamara(){
		  setMsg("If the browser does not start, hit exit");
		  txt.append(getMsg());
		txt.addCommand(exitCommand);
		txt.setCommandListener(this);
	  
	  }

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	
		this.notifyDestroyed();
		

	}

	protected void pauseApp() {

	}

	protected void startApp() throws MIDletStateChangeException {
		
		// Shown first so the message stays on screen if the request does not start a browser.
		Display.getDisplay(this).setCurrent(txt);
	
	    try {
	    	this.platformRequest("http://app-download.example/");
	    	// Reached only if platformRequest does not throw.
	    	this.destroyApp(false);
	    }
	    catch (Exception e) {
	        e.printStackTrace();
	    }

	}
	
	public void commandAction(Command cmd, Displayable disp){
		if(cmd==exitCommand){
			try {
				this.destroyApp(false);
			} catch (MIDletStateChangeException e) {
				e.printStackTrace();
			}
			this.notifyDestroyed();
			
		}
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

}
