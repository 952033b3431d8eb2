/*
 * Plays the board game on a 7×7 int grid where 0 is an empty hole, 1 a piece and 2 the selected
 * piece. startGame picks a level's round count and first layout number, loads that layout, shows
 * the canvas and starts the clock. Arrow keys move a wrapping cursor; FIRE goes to handleSelect,
 * which selects, deselects or calls tryJump, and tryJump removes the jumped piece and decrements
 * pieceCount. paint checks pieceCount first: at one piece it either loads the next layout or
 * computes the elapsed time and hands it to a new ResultCanvas.
 */
package Moto720.AloneChess;

import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BoardCanvas extends Canvas implements CommandListener{

//	游戏菜单
	MenuCanvas menu;
	
//	定义布局类
	BoardLayout layout;
	
//	游戏结果画布；
	ResultCanvas result;
	
// 棋盘信息	
	private int[][] board;
	//	时间器
	Calendar clock;
	//	游戏用时的分钟，秒钟，小时
	int elapsedMinutes=0,elapsedSeconds=0;
	/**
	 * Filled only by updateElapsed, together with elapsedMinutes and elapsedSeconds.
	 */
	int elapsedHours;
	//	开始游戏的分钟，秒钟
	int startMinute,startSecond;
	//	游戏开始的小时
	int startHour;
	//	结束游戏的分钟，秒钟；小时
	int endMinute,endSecond;
	int endHour;

	
	Command exitCommand;
	Command restartCommand;
	
//	存储手机屏幕的尺寸
	public int screenWidth,screenHeight;

//	存储棋盘相关参数尺寸
	public int cellSize,pieceCount,steps,turn,level;
	/**
	 * Pixel origin of cell (0,0). Cell (c,r) starts at boardX+c*cellSize, boardY+r*cellSize; for
	 * example, cell (3,2) starts at (55,45).
	 */
	public int boardX,boardY;
	/**
	 * Column and row of the piece marked 2, or -1 for both when nothing is selected.
	 */
	public int selectedCol,selectedRow;
	public int cursorCol=0,cursorRow=0;

	
//	游戏画布的背景图片
	Image backImage;
//	棋子图片
	Image[] pieceImages;

//	构造函数
	public BoardCanvas(MenuCanvas menu){
		this.menu=menu;
		//	初始化布局
		layout= new BoardLayout();
		//	初始化画布
		initialize();
	}
	private void initialize(){
		//	为板状图对象分配内存空间
		board=new int[7][7];
		//	获得屏幕宽度
		screenWidth=getWidth();
		//	获得屏幕高度
		screenHeight=getHeight();
		cellSize=15;
		turn=0;
		// Stays -1 until startGame sets it to the chosen difficulty.
		level=-1;
		boardX=10;
		boardY=15;
		//	初始化游戏时间
		elapsedMinutes=0;
		elapsedSeconds=0;
		//指针定义
		cursorCol=0;
		cursorRow=0;
		// 生成命令
		exitCommand=new Command("退出",Command.BACK,1);
		restartCommand=new Command("重来",Command.OK,0);
		//给画布对象添加命令
		addCommand(restartCommand);
		addCommand(exitCommand);
		//为画布对象设置命令监听器
		setCommandListener(this);
		 // 读入资源
	    try
	    {	   
	      backImage = Image.createImage("/Moto720/AloneChess/icons/back.png");
	      pieceImages = new Image[2];
	      for (int i = 0; i < pieceImages.length; i++)
	        pieceImages[i] =Image.createImage("/Moto720/AloneChess/icons/chess"+i+".png");
	    }
	    catch (Exception e)
	    {
	      // 加载图片错误，跳过
	      System.out.println("load canvasImage error");  	 
	    }
	}

//	开始游戏
	public void startGame(int level){
//		定义具体的游戏难度
		switch(level){
		// Each level sets a round count and a first layout. Level 0 plays layouts 1 to 6, level 1
		// plays layouts 7 to 11, and level 2 plays layouts 12 to 15. Once the first layout is
		// placed, steps holds the number of rounds still to come.
		case 0:
			steps=6;
			turn=1;
			this.level=0;
			break;
		case 1:
			steps=5;
			turn=7;
			this.level=1;
			break;
		case 2:
			steps=4;
			turn=12;
			this.level=2;
			break;
		}
		//	剩余局数减一
		steps--;
		//	放置棋盘
		placeBoard(turn);
		//	显示画布
		menu.display.setCurrent(this);
		// The clock starts only once, here. Later rounds and restarts keep adding to the same
		// total.
		startTimer();
	}
	
//	放置游戏初始的棋盘布局
	private void placeBoard(int turn){
//	设置初始棋盘布局
		board=layout.loadLayout(turn);
		//	设置剩余棋子数
		pieceCount=countPieces();          
		//	重置选中的格子坐标
		selectedCol=selectedRow=-1;
		//	重绘界面
		repaint();
	}
//	统计棋盘中棋子的数量
	private int countPieces(){
		// Counts only cells holding 1. It is called right after a layout loads, before anything
		// can be marked 2.
		int result=0;
		//	遍历棋盘数组的所有元素
		for(int x=0;x<7;x++){
			for(int y=0;y<7;y++){
				//	对应的数组元素为1时 棋子数增1
				if(board[x][y]==1){
					result++;
				}
		  	}
		}
		return result;
	}
// 	开始计时
	public void startTimer(){
		// Stores only hour, minute and second of the wall clock, so a game is measured modulo 24
		// hours.
		clock=Calendar.getInstance();
		startHour=clock.get(Calendar.HOUR_OF_DAY);
		startMinute=clock.get(Calendar.MINUTE);
		startSecond=clock.get(Calendar.SECOND);
	}
	
//	更新游戏时间
	public void updateElapsed(){
		clock=Calendar.getInstance();
		//获取当前时间
		endHour=clock.get(Calendar.HOUR_OF_DAY);
		endMinute=clock.get(Calendar.MINUTE);
		endSecond=clock.get(Calendar.SECOND);
		
		// Subtracts with borrowing. For a start of 10:59:50 and an end of 11:00:05, seconds -45
		// becomes 15 and the end minute drops to -1. Minutes -60 then becomes 0 and the end hour
		// drops to 10, giving 0 h 0 min 15 s.
		elapsedSeconds=endSecond-startSecond;
		if(elapsedSeconds<0){
			elapsedSeconds+=60;
			endMinute--;
		}
		elapsedMinutes=endMinute-startMinute;
		if(elapsedMinutes<0){
			elapsedMinutes+=60;
			endHour--;
		}
		elapsedHours=endHour-startHour;
		if(elapsedHours<0){
			elapsedHours+=24;
		}	
	}
	/**
	 * The end-of-round check runs in paint, so it fires on the repaint that tryJump forces right
	 * after the last jump.
	 */
	public void paint(Graphics g){
		
//		如果只剩一个子；
		if(pieceCount==1){
//			如果没有下一局可玩	
			if(steps-1<0){
				// With no rounds left, the time is frozen and the result form replaces this
				// canvas.
				updateElapsed();
				if(result!=null)
					result=null;
				result=new ResultCanvas(menu,elapsedHours,elapsedMinutes,elapsedSeconds,level);
				result.showResult();
			}
			else{
				// Uses up one remaining round and loads the next layout number.
				steps--;
				turn++;
				placeBoard(turn);
			}
		}
		// 绘制背景；
		drawBackground(g);
		// 绘制棋子
		drawPieces(g);
		// 绘制边框
		drawCursor(g);	
	}
	    
//	绘制边框
	private void drawCursor(Graphics g){
		//	设置颜色
		g.setColor(0x00FF64);
		//	绘制矩形
		g.drawRect(boardX+cursorCol*cellSize, boardY+cursorRow*cellSize, cellSize, cellSize);
	}

//	绘制背景图片
	private void drawBackground(Graphics g){
//		设置背景颜色
		g.setColor(0x00FFFFFF);
		//	填充背景
		g.fillRect(0,0,screenWidth,screenHeight);
		//	设置颜色
		g.setColor(0x00000000);
		//	绘制背景图片
		g.drawImage(backImage, 0, 0, Graphics.TOP|Graphics.LEFT);
		//	填充撤销的矩形
		g.fillRoundRect(12, 244, 87, 32, 5, 5);
		//  填充重来的矩形
		g.fillRoundRect(128, 244, 87, 32, 5, 5);
		// 设置命令背景
	     g.setColor(0x00FFFFFF);
	     //	填充命令
	     g.fillRoundRect(16, 248, 78, 25, 5, 5);
	     g.fillRoundRect(132, 248, 78, 25, 5, 5);
	}

//	绘制棋子,注意绘制的顺序,7*7
	private void drawPieces(Graphics g){
		// 设置颜色
		g.setColor(0x00000000);
	    //	遍历棋盘数组
		for(int i=0;i<7;i++){
			for(int j=0;j<7;j++){
//				如果数组相应元素值为1，绘制棋子
				if(board[i][j]==1){
					// Images sit 2 px inside each cell. The first index is the column (x) and the
					// second is the row (y).
					g.drawImage(pieceImages[0], i*cellSize+boardX+2, j*cellSize+boardY+2, Graphics.TOP|Graphics.LEFT);
				}
//				如果其值为零，则绘制空白处
				else if(board[i][j]==0){
					g.setColor(0x00FFFFFF);
					// An outlined circle marks an empty hole. Values other than 0, 1 and 2 draw
					// nothing, so the background image shows there.
					g.drawArc(i*cellSize+boardX ,j*cellSize+boardY, cellSize, cellSize, 0, 720);
				}
//				如果其值为2，绘制选中的棋子
				else if(board[i][j]==2){
					g.drawImage(pieceImages[1], i*cellSize+boardX+2, j*cellSize+boardY+2, Graphics.TOP|Graphics.LEFT);
				}
			}
		}
	}

//	建立事件处理方法,上下左右
	public void keyPressed(int key){
		// The cursor wraps within 0..6 on both axes; for example, UP from row 0 goes to row 6.
		int keyCode=getGameAction(key);
		switch(keyCode){		
			case Canvas.UP:
				cursorRow--;
				if(cursorRow <0) cursorRow=6;
				repaint();			
				break;
			case Canvas.DOWN:
				cursorRow++;
				if(cursorRow >6) cursorRow=0;
				repaint();
				break;
			case Canvas.LEFT:
				cursorCol--;
				if(cursorCol <0) cursorCol=6;
				repaint();			
				break;
			case Canvas.RIGHT:
				cursorCol++;
				if(cursorCol >6) cursorCol=0;
				repaint();
				break;
			case Canvas.FIRE:
				handleSelect(cursorCol,cursorRow);
				break;
		}	
	}
	
//	处理选择
	private void handleSelect(int x,int y){
//		棋盘四角的位置不可用
		if( ((x==0||x==6) && (y==0||y==1 || y==5||y==6)) || 
			 ((x==1||x==5) && (y==0|| y==6)) ){
			System.out.println("undo");
		}
		else{
			switch(board[x][y]){
			//	若用户选择的是空格
			case 0:
				//	如果之前没有选择格子，则直接退出
				if(selectedCol==-1 || selectedRow==-1){}
				//	否则，尝试跳子行动
				else
				{
					// A failed jump onto an empty hole cancels the current selection.
					if(!tryJump(x,y)){			
						deselect(selectedCol,selectedRow);
					}              
				}
			break;
			case 1:
				//	如果之前选中了格子，则取消选中
				if(selectedCol!=-1 && selectedRow!=-1){
					deselect(selectedCol,selectedRow);
					break;
				}
				//	如果用户选择的是一个普通格子,则选定该格子
				if(board[x][y]==1){
					board[x][y]=2;
					//	更新选定位置坐标
					selectedCol=x;
					selectedRow=y;
					//	重绘界面
					repaint(x*cellSize+boardX,y*cellSize+boardY,cellSize,cellSize);
					//	完成绘图工作
					serviceRepaints();
				}
				break;
			case 2:
				//	如果之前选中了格子
				if(selectedCol!=-1 && selectedRow!=-1){
					deselect(selectedCol,selectedRow);
				}
				break;
			}
		}
	}
	
//	尝试进行跳子行动
	private boolean tryJump(int x,int y){
		boolean result;
		//	初始化相应变量
		result=false;
		// rx and ry are cell indices that get scaled to pixels at the repaint. rw and rh start as
		// 3×3 cells and are narrowed to a 3-cell strip below.
		int rx=0,ry=0,rw=3*cellSize,rh=3*cellSize;
		int middleCol=-1,middleRow=-1;
		//	确定被跳子
		if(x==selectedCol){
			if(Math.abs(y-selectedRow)==2){
//				记录被跳棋子的坐标
				middleCol=x;
				middleRow=(y+selectedRow)/2;

//				确定被跳是否存在
				if(board[middleCol][middleRow]==1){
					result=true;
				}	
			}
		}
		else if(y==selectedRow){
			if(Math.abs(x-selectedCol)==2){
				middleCol=(x+selectedCol)/2;
				middleRow=y;
				if(board[middleCol][middleRow]==1){
					result=true;
				}
			}
		}
		// The repaint strip covers origin, middle and target. For a jump from (4,3) to (2,3):
		// rx=2, ry=3, giving a 45×15 px area at (40,60).
		if(result){
//			如果跳子操作成功，则更新棋盘，然后绘图；
			if(x<selectedCol){
//				计算矩形的宽度，高度
				rx=x;
				ry=y;
				rh=cellSize;
			}
			else if(x==selectedCol){
//				计算矩形的宽度高度和左顶点坐标
				rx=x;
				rw=cellSize;
				if(y<=selectedRow)
					ry=y;
				else 
					ry=selectedRow;
			}
			//如果是向右移动，相应的区域坐标则变为:
			else if(x >selectedCol){
				// 计算矩形区域左顶点坐标和矩形的宽度、高度
				rx = selectedCol;
				ry = y;
				rh = cellSize;
			}
			//更新棋盘格子的占位信息，更新完毕后，就不再需要存储选中的棋子,同时更新棋子数
			board[middleCol][middleRow] = 0;
			board[selectedCol][selectedRow] = 0;
			board[x][y] = 1;
			selectedCol = -1;
			selectedRow = -1;
			// Reaching 1 here triggers the round-end branch in the paint that serviceRepaints runs
			// just below.
			pieceCount--;
			// 重绘界面
			repaint(rx*cellSize+boardX, ry*cellSize+boardY, rw, rh);
			// 完成绘图工作
			serviceRepaints();
		}
		
		return result;		
	}
	
//	将选中的格子取消
	private void deselect(int x,int y){
//		设置选中的格子为可走的格子
		if(board[x][y]==2){
			board[x][y]=1;
			selectedCol=-1;
			selectedRow=-1;			
		}
		repaint(x*cellSize+boardX,y*cellSize+boardY,cellSize,cellSize);
		serviceRepaints();
	}
	
	/**
	 * Exit goes back to the main menu. Restart reloads the current layout number but leaves steps
	 * and the running clock untouched.
	 */
	public void commandAction(Command c,Displayable d){
//		退出游戏
		if(c==exitCommand){
			menu.returnTo(this,0);
		}
//		重新开始游戏
		else if(c==restartCommand){
			//	设置初始棋盘布局
			board=layout.loadLayout(turn);
			// 设置剩余棋子数
			pieceCount=countPieces();   
			// 重置选中格子的行列位置
			selectedCol=selectedRow=-1;
			//	重绘界面	
			repaint();
			//	完成绘图工作
			serviceRepaints();
		}	
	}
}
