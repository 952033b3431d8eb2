/*
 * Shows the leaderboard in two modes switched by showingDetail. Menu mode moves a pointer over
 * four rows: three levels plus return. Detail mode lists the names and scores of the chosen
 * level's HighScoreStore. Keys change selected only in menu mode, and Confirm either toggles the
 * mode or, on row 3, returns to the main menu.
 */
package Moto720.AloneChess;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class ScoreCanvas extends Canvas implements CommandListener {
	MenuCanvas menu;
	//成绩存储对象
	HighScoreStore ranks;
	RecordStore recordStore;
	//是否显示分数详细信息的标志
	boolean showingDetail;
	//画布宽度，高度
	int width, height;
	//表示待显示的成绩记录个数
	int count;
	//选中成绩等级的菜单项索引
	int selected=0;
	//分钟数，秒数
	int minutes,seconds;
	
	//选择菜单项的指针图片
	Image pointerImage;
	//成绩背景的图片
	Image scoreImage;
	//回车键的命令
	Command confirmCommand;
	public ScoreCanvas(MenuCanvas menu) {
		this.menu=menu;
		showingDetail=false;
		width=getWidth();
		height=getHeight();
		
		//回车键的命令
		confirmCommand=new Command("确认",Command.OK,0);
		//为画布对象添加回车键命令
		addCommand(confirmCommand);
		//为画布对象设置命令监听器
		setCommandListener(this);
		// drawScores reads indexes 0 to 4 of the names and scores arrays.
		count = 5;
		
		try{
			
			pointerImage=Image.createImage("/Moto720/AloneChess/icons/pointer.png");
			scoreImage=Image.createImage("/Moto720/AloneChess/icons/s.png");
		}
		catch(Exception e){
			System.out.println("load score select image error");
		}
		

	}
	//绘制画布
	public void paint(Graphics g){
		//设置颜色
		g.setColor(0,0,0);
		//填充整个画布
		g.fillRect(0,0,width+1,height+1);
		//设置颜色
		g.setColor(255,132,0);
		//绘制字符串
		g.drawString("智慧榜",0,0,Graphics.TOP|Graphics.LEFT);
		//绘制直线
		g.drawLine(0,17,122,17);
		g.drawLine(0,18,122,18);
		//如果不显示分数详细信息，则绘制菜单
		if(!showingDetail){
			// drawMenu repaints everything white, covering the black header just drawn.
			drawMenu(g);
		}
		//否则就显示分数的详细信息
		else{
			drawScores(g);
		}
	}
	//绘制菜单
	private void drawMenu(Graphics g){
		//设置颜色
		g.setColor(255,255,255);
		//填充整个画布
		g.fillRect(0,0,width+1,height+1);
		//设置颜色
		g.setColor(255,72,0);
		//绘制矩形
		g.fillRoundRect(30,35+20*selected,5,5,10,10);
		//绘制指针图片
		g.drawImage(pointerImage,20,38+20*selected,Graphics.TOP|Graphics.LEFT);
		//绘制分数的图片
		g.drawImage(scoreImage,30,13,Graphics.TOP|Graphics.LEFT);
	}
	//绘制分数
	private void drawScores(Graphics g){
		// An exception anywhere in the listing, such as parseInt on non-numeric text, is printed
		// and the remaining rows are not drawn.
		try{
			//设置颜色
			g.setColor(0,0,0);
			//填充整个画布
			g.fillRect(0,0,width+1,height+1);
			//设置颜色
			g.setColor(255,132,0);
			//绘制字符串
			g.drawString("智慧榜",0,0,Graphics.TOP|Graphics.LEFT);
			//定义字符串数组
			String[] names=null;
			String[] scores=null;
			//切换selected的值
			switch (selected){
				
			case 0:
				names=menu.lowRanks.names;
				scores=menu.lowRanks.scores;
				break;
			case 1:
				names=menu.middleRanks.names;
				scores=menu.middleRanks.scores;
				break;
			case 2:
				names=menu.highRanks.names;
				scores=menu.highRanks.scores;
				break;
			}
			//绘制直线
			g.drawLine(0,17,122,17);
			g.drawLine(0,18,122,18);
			//设置颜色
			g.setColor(121,143,255);
			//绘制字符串
			g.drawString("名次",0,20,Graphics.TOP|Graphics.LEFT);
			g.drawString("姓  名",40,20,Graphics.TOP|Graphics.LEFT);
			g.drawString("分 数",85,20,Graphics.TOP|Graphics.LEFT);
			//设置颜色
			g.setColor(255,72,0);
			for(int i=0;i<count;i++){
				//绘制整数的字符串形式
				g.drawString(String.valueOf(i+1),10,20+15*(i+1),Graphics.TOP|Graphics.LEFT);
				g.drawString(names[i],30,20+15*(i+1),Graphics.TOP|Graphics.LEFT);
				//字符串转换成整数秒数
				minutes=Integer.parseInt(scores[i])/60;
				seconds=Integer.parseInt(scores[i])%60;
				
				g.drawString(minutes+"'"+seconds+"''",93,20+15*(i+1),Graphics.TOP|Graphics.LEFT);		
			}
			}catch(Exception e){
				System.out.println("drawScore error now"+e.getMessage());
			}
	}
	//按键处理方法
	public void keyPressed(int key){
		// Arrow keys are ignored while a list is shown, so selected cannot change under it.
		if(!showingDetail){
			switch(getGameAction(key)){		
			case Canvas.UP:
				selected--;
				if(selected <0) selected=3;
				repaint();		
				break;
			case Canvas.DOWN:
				selected++;
				if(selected >3) selected=0;				
				repaint();
				break;
			}
		}
	}
	//命令执行方法
	public void commandAction(Command c,Displayable s){
		if(c==confirmCommand){
			//如果焦点对象为返回项，则返回菜单选项页面
			if(selected==3){
				menu.returnTo(this,0);				
			}
			//否则显示分数详细信息页面
			else{
				// Confirm in detail mode goes back to the menu view.
				showingDetail=!showingDetail;
				repaint();
			}
		}
	}
}
