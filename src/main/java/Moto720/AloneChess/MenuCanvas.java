/*
 * Acts as the hub between screens: it holds the Display, three HighScoreStore objects and lazily
 * made help, score and game canvases. state 0 shows the main menu and state 1 the level menu, and
 * both share one selection index cycled by UP/DOWN over 0..3. Pressing OK acts on the (state,
 * selection) pair. Other screens come back through returnTo or showState.
 */
package Moto720.AloneChess;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public class MenuCanvas extends Canvas implements CommandListener{

	
//	游戏MIDlet
	AloneChess midlet;
	
//	游戏画布
	HelpCanvas helpCanvas;
	BoardCanvas gameCanvas;
	ScoreCanvas scoreCanvas;
	
//	分数记录
	public HighScoreStore lowRanks=new HighScoreStore("low",5,1);
	public HighScoreStore middleRanks=new HighScoreStore("middle",5,1);
	public HighScoreStore highRanks=new HighScoreStore("high",5,1);

	
//	游戏图片
	public Image[] buttonImages;
	Image logoImage;
	Image pointerImage;
	Image scoreImage;
	
//	 菜单参数 
	int panelWidth;
	int panelHeight; 
	int panelTop;
	int buttonOffsetY;
	int buttonBaseX;
	int logoWidth;
	int logoHeight;
	int buttonSpacing;
	int buttonIndent;
	int buttonTopY;
	int reserved;
	int reservedCount;
	int reservedIndex;
	/**
	 * Index 0..3 of the highlighted item. It is not reset when state changes, so the pointer keeps
	 * its row.
	 */
	int selection;
	/**
	 * 0 is the main menu and 1 is the level choice.
	 */
	int state;

	
//	游戏退出标志
	public static boolean quitting;
	
//	游戏画布的显示器.
	public Display display;
	
	
//	命令
	Command backCommand;
	Command okCommand;
	
	
//	构建函数，从MIDlet获取对应的Display对象，同时加载资源
	public MenuCanvas(AloneChess midlet){
		this.midlet=midlet;
		// AloneChess assigns its display before constructing this menu, so the field is set here.
		this.display=midlet.display;
		loadResources();
	}

	
//	从其他画布返回菜单，并设置菜单状态
	public void returnTo(Canvas c,int state){
		if(c!=null) c=null;
		this.state=state;
		// Gives the same result as showState.
		display.setCurrent(this);	
	}
	
//	显示状态
	public void showState(int state){
		this.state=state;
		display.setCurrent(this);
	}
	
//	加载资源信息
	private void loadResources(){
//		图片信息；
		buttonBaseX=36; 
		logoWidth=86;
		logoHeight=57;
		buttonSpacing=20;
		panelWidth=100;
		panelHeight=150;
		panelTop=90; 
		buttonOffsetY=25;
		buttonIndent=25;
		buttonTopY=30;
			
//		静态变量；
		quitting=false;

//		按钮信息
		reserved=0;
		reservedCount=0;
		reservedIndex=0;
		
//		命令；
		backCommand=new Command("返回",Command.BACK,6);
		okCommand=new Command("确认",Command.OK,1);
		addCommand(okCommand);
		setCommandListener(this);
		
//		读取资源
		buttonImages=new Image[4];
		
		try{		
			logoImage=Image.createImage("/Moto720/AloneChess/icons/logoBackImg.png");		
			pointerImage=Image.createImage("/Moto720/AloneChess/icons/pointer.png");
			scoreImage=Image.createImage("/Moto720/AloneChess/icons/s.png");
			for(int i=0;i<buttonImages.length;i++){	
				buttonImages[i]=Image.createImage("/Moto720/AloneChess/icons/button"+i+".png");
			}

		}
		catch(Exception e){
			System.out.println("load logoImage error");
		}
	}
	
//	按键处理函数
	public void keyPressed(int key){
		// Selection wraps: UP from 0 gives 3 and DOWN from 3 gives 0.
		int keyCode=getGameAction(key);
		switch(keyCode){		
			case Canvas.UP:
				selection--;
				if(selection <0) selection=3;
				repaint();			
				break;
			case Canvas.DOWN:
				selection++;

				if(selection >3) selection=0;
				repaint();
				break;
		}	
	}
	
//	绘制画布
	public void paint(Graphics g){
		g.setColor(0xFFFFFF);
		g.fillRect(0,0,getWidth(),getHeight());	
	
		
//		如果是主菜单状态，绘制Logo图片和选项			
		if(state==0){
			drawLogo(g);
			drawButtons(g);
			// The pointer goes at x 51, y 35+20*selection, level with button row selection.
			g.drawImage(pointerImage,buttonIndent+buttonBaseX-10,35+20*selection,Graphics.TOP|Graphics.LEFT);

		}
		else if(state==1){
			g.setColor(255,255,255);
			// Uses the same pointer and title positions as ScoreCanvas's menu mode.
			g.drawImage(pointerImage,20,38+20*selection,Graphics.TOP|Graphics.LEFT);
			g.drawImage(scoreImage,30,13,Graphics.TOP|Graphics.LEFT);

		}
	}
	
//	绘制Logo图片
	private void drawLogo(Graphics g){
		g.drawImage(logoImage,13,buttonTopY-3,Graphics.TOP|Graphics.LEFT);
	}
	
//	绘制按钮
	private void drawButtons(Graphics g){
		g.drawImage(buttonImages[0],buttonIndent+buttonBaseX,buttonTopY,Graphics.TOP|Graphics.LEFT);
		g.drawImage(buttonImages[1],buttonIndent+buttonBaseX,buttonTopY+buttonSpacing,Graphics.TOP|Graphics.LEFT);
		g.drawImage(buttonImages[2],buttonIndent+buttonBaseX,buttonTopY+buttonSpacing*2,Graphics.TOP|Graphics.LEFT);
		g.drawImage(buttonImages[3],buttonIndent+buttonBaseX,buttonTopY+buttonSpacing*3,Graphics.TOP|Graphics.LEFT);
	}
	
//	执行命令事件
	public void commandAction(Command c,Displayable d) {
		if(c==backCommand){
			display.setCurrent(this);
		}
		else if(c==okCommand){
//			如果是主菜单状态，根据焦点的不同执行不同命令
//				case 0：选择难度；
//				case 1：成绩榜；
//				case 2：操作帮助
//				case 3：退出
			if(state==0){
				switch(selection){
					case 0:
						// The level menu reuses this canvas; only state changes.
						state=1;
						repaint();
						break;
					case 1:
						if(scoreCanvas==null)
							scoreCanvas=new ScoreCanvas(this);
						display.setCurrent(scoreCanvas);				
						break;
					case 2:
						if(helpCanvas==null)
							helpCanvas=new HelpCanvas(this);
						// Help always reopens at its first page.
						helpCanvas.page=0;
						display.setCurrent(helpCanvas);				
						break;
					case 3:
						try{						
							// With quitting set to true, the else branch runs: destroyApp(true)
							// returns without throwing, then notifyDestroyed ends the MIDlet.
							quitting=true;
							if(!quitting){
								midlet.destroyApp(false);
							}
							else{
								midlet.destroyApp(true);
								midlet.notifyDestroyed();
							}
						}
						catch(MIDletStateChangeException err){
							quitting=true;
						}
						break;
				}
			}
			
//			如果是子菜单状态，根据焦点的不同执行不同命令			
			else if(state==1){
				switch(selection){
					case 0:
						// One BoardCanvas serves every game. startGame reloads the layout, rounds
						// and clock, but the cursor keeps its last position.
						if(gameCanvas==null)
							gameCanvas=new BoardCanvas(this);
						gameCanvas.startGame(0);			
						break;
//					case 1：中等；
					case 1:
						if(gameCanvas==null)
							gameCanvas=new BoardCanvas(this);
						gameCanvas.startGame(1);			
						break;
					case 2:
						if(gameCanvas==null)
							gameCanvas=new BoardCanvas(this);
						gameCanvas.startGame(2);			
						break;
					case 3:
						// Item 3 returns to the main menu.
						state=0;
						repaint();
						
						break;
				}	
			}
		}
	}
}
