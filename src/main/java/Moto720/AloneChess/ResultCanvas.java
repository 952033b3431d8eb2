/*
 * Reports a finished game. BoardCanvas builds it with the elapsed hours, minutes and seconds and
 * the level. showResult asks that level's HighScoreStore whether totalSeconds qualifies, then
 * shows a Form with a name field and Save, or Back only. Save writes the name and the seconds into
 * the matching store and returns to the main menu. Only the Form is ever displayed; this canvas
 * acts as its command listener.
 */
package Moto720.AloneChess;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public class ResultCanvas extends Canvas implements CommandListener {
    /**
     * Holds at most 5 characters of any kind.
     */
    TextField nameField = null;
    Form resultForm = null;
    //	成绩信息
    String message;
    //	游戏主界面
    MenuCanvas menu;
    //	游戏总用时（秒）
    int totalSeconds;
    int spareMinutes;
    int spareSeconds;
    //	游戏等级
    int level;
    //	分钟数和秒数
    int minutes;
    int seconds;
    int spareLevel;
//	定义两个命令
    Command saveCommand;
    Command backCommand;
//	构造函数
	public ResultCanvas(MenuCanvas menu,int hours,int minutes, int seconds,int level){
        this.menu = menu;
		nameField = new TextField("姓名",null,5,TextField.ANY );
		// minutes counts whole minutes, hours included: 1 h 2 min 5 s gives minutes 62, seconds 5
		// and totalSeconds 3725.
		this.minutes=hours*60+minutes;
		this.seconds = seconds;
		totalSeconds = 60*(hours*60+minutes)+seconds;
		this.level = level;
		// Both commands are attached to resultForm, not to this canvas.
		saveCommand = new Command("保存",Command.SCREEN,0);
		backCommand=new Command("返回",Command.SCREEN,1);

	}
	//	显示游戏结果
    public void showResult(){
        resultForm = new Form("成绩点评");
    //	如果有成绩，通告获奖
        if (qualifies()){
            message = "您的成绩是:"+String.valueOf(minutes)+"分"+String.valueOf(seconds)+"秒"+"\n"+"真是太棒了！"+"您已经成为我们英雄榜的一员，"+"请赶快输入姓名吧!";
            resultForm.append(message);
            resultForm.addCommand(saveCommand);
            resultForm.addCommand(backCommand);
            resultForm.append(nameField);
            resultForm.setCommandListener(this);
        }
//        如果没有成绩，应该鼓励
        else{
            message = "您的成绩是:"+String.valueOf(minutes)+"分"+String.valueOf(seconds)+"秒"+"\n"+"很遗憾您这次无法登入我们的英雄榜"+"请再接再厉相信您一定会成功的";
            resultForm.append(message);
            resultForm.addCommand(backCommand);
            resultForm.setCommandListener(this);
        }
        // 显示成绩点评
        menu.display.setCurrent(resultForm);
    }
//    检测是否有成绩
	private boolean qualifies(){
		boolean result=false;
//		判断分数等级
        switch(level){
            case 0:
                if(menu.lowRanks.isLowScore(totalSeconds)){
                    result = true;
                }
                break;
            case 1:
                if(menu.middleRanks.isLowScore(totalSeconds)){
                    result = true;
                }
                break;
            case 2:
                if(menu.highRanks.isLowScore(totalSeconds)){
                    result = true;                    
                }
                break;
        }
        return result;
	}
//  实现绘图方法
    public void paint(Graphics g){
	
    }
//  实现命令执行方法
    public void commandAction(Command c, Displayable d) {
        
//		处理保存事件;
        if(c == saveCommand){    
            // An empty name does nothing, and the form stays up for another try.
            if(!nameField.getString().equals("")){
//				判断等级
                switch (level){
                 case 0:
//					添加成绩记录
                    menu.lowRanks.insertScore(nameField.getString(), String.valueOf(totalSeconds));
                    break;
                case 1:
                    menu.middleRanks.insertScore(nameField.getString(), String.valueOf(totalSeconds));
                    break;
                case 2:
                    menu.highRanks.insertScore(nameField.getString(), String.valueOf(totalSeconds));
                    break;
                }     
//                返回菜单画布
                menu.returnTo(this,0);
            }        
        }

//		处理返回事件
        else{
        	// Back always returns to the main menu without saving.
        	if(c==backCommand)
               menu.returnTo(this,0);
        }
          
    }    
}
