/*
 * Tests Hamara's start-up on a headless MicroEmulator whose bridge is wrapped in a recording
 * proxy. The proxy logs each call in asked, and noBrowser makes platformRequest throw, so one test
 * expects the URL request followed by notifyDestroyed, and the other expects an Information screen
 * whose first command ends the app.
 */
import java.lang.reflect.*;
import java.util.*;
import java.util.List;
import javax.microedition.lcdui.*;
import org.junit.*;
import org.microemu.*;
import org.microemu.app.Headless;

public class HamaraTest {
	private List<String> asked = new ArrayList<String>();
	private boolean noBrowser;

	@Before
	public void setUp() {
		Headless.main(new String[0]);
		final MicroEmulator host = MIDletBridge.getMicroEmulator();
		// Wrapping comes after Headless.main so that host holds the emulator the proxy forwards
		// every call to.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { MicroEmulator.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
				boolean browser = m.getName().equals("platformRequest");
				// platformRequest is logged by its URL and other calls by method name, so order
				// and arguments can be asserted together.
				asked.add(browser ? (String) args[0] : m.getName());
				if (noBrowser && browser)
					throw new IllegalStateException("no browser");
				return m.invoke(host, args);
			}
		}));
	}

	@Test
	public void startOpensDownloadPageAndEnds() throws Exception {
		new Hamara().startApp();
		Assert.assertEquals(Arrays.asList("http://app-download.example/", "notifyDestroyed"), asked.subList(0, 2));
	}

	@Test
	public void exitEndsWhenBrowserCannotStart() throws Exception {
		noBrowser = true;
		Hamara hamara = new Hamara();
		hamara.startApp();
		Assert.assertFalse(asked.contains("notifyDestroyed"));
		Displayable form = null;
		// Polls up to 50 times at 20 ms, about one second, because the form may become current
		// after startApp returns.
		for (int i = 0; i < 50 && form == null; i++, Thread.sleep(20))
			form = Display.getDisplay(hamara).getCurrent();
		Assert.assertEquals("Information", form.getTitle());
		// getCommands is not public, so it is reached by reflection.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		hamara.commandAction((Command) ((Vector) commands.invoke(form)).get(0), form);
		Assert.assertTrue(asked.contains("notifyDestroyed"));
	}
}
