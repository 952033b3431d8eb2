/*
 * Runs the game as a MIDlet: the constructor gets the Display and shows a MenuCanvas in state 0,
 * so the menu is up before startApp is called. pauseApp records the current screen and sets a
 * pause flag.
 */
package Moto720.AloneChess;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * 跳棋主类
 */
public class AloneChess extends MIDlet {
	//显示器
	Display display;
	//游戏菜单画布
	MenuCanvas menu;
	//游戏暂停标志
	boolean paused;
	//当前显示的displayable
	Displayable current;
	
	public AloneChess() {
		paused=false;
		display=Display.getDisplay(this);
		//创建游戏菜单
		menu=new MenuCanvas(this);
		//显示游戏菜单
		menu.showState(0);
	}
	
	public void startApp() {

	}
	/**
	 * 程序暂停时调用
	 */
	public void pauseApp() {
		current=display.getCurrent();
		//设置暂停标志
		paused=true;
	}
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		// A conditional shutdown is refused by throwing. The menu's quit path calls
		// destroyApp(true), which returns normally.
		if (!unconditional) throw new MIDletStateChangeException("please wait for close!");
	}
}
