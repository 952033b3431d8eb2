/*
 * Shows a seven-page help screen on a MIDP Canvas. paint draws a shared header and a page counter,
 * then the body chosen by the page field. keyPressed moves page on the UP and DOWN game actions,
 * clamps it to 0..6 and repaints. The back command and its handling belong to the MenuCanvas
 * passed in, which becomes this canvas's command listener. The help text runs on from one page to
 * the next, so section headings can fall mid-page.
 */
package Moto720.AloneChess;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class HelpCanvas extends Canvas{
  
  MenuCanvas controller;
  /**
   * Zero-based, and nothing in this class resets it; a value outside 0..6 set from outside makes
   * paint draw only the header and counter until a key press clamps it.
   */
  public int page;
  public HelpCanvas(MenuCanvas c){
    controller = c;
    addCommand(controller.backCommand);
    setCommandListener(controller);
  } 
  
  public void paint(Graphics g){
    g.setColor(0,0,0);
    // Clears a fixed 122x150 area; every coordinate below is absolute, and nothing scales with
    // getWidth or getHeight.
    g.fillRect(0,0,122,150);
    g.setColor(255,132,0);
    g.drawString("单身贵族 V3.1",0,0,Graphics.LEFT|Graphics.TOP);
    // Two adjacent lines form a two-pixel rule under the title; body text starts just below it at
    // y 20.
    g.drawLine (0,17,122,17);
    g.drawLine (0,18,122,18);
    // Shows page+1, so page 0 reads 1/7; the page methods put their UP hint at x 20 and DOWN at x
    // 50 on this same footer row at y 125.
    g.drawString((page+1)+"/7",100,125,Graphics.LEFT|Graphics.TOP); 
    switch(page){
      case 0:
        drawIntro(g);
        break;
      case 1:
        drawRules(g);
        break;
      case 2:
        drawMoves(g);
        break;
      case 3:
        drawJudging(g);
        break;
      case 4:
        drawScoring(g);
        break;
      case 5:
        drawRanking(g);
        break;
      case 6:
        drawAbout(g);
        break; 
    }
  }
    
  private void drawIntro(Graphics g){
    g.setColor(121, 143, 255);
    // The first page draws only DOWN because keyPressed holds page at 0; body lines sit 15 pixels
    // apart, seven per page from y 20 to 110.
    g.drawString("DOWN",50,125,Graphics.LEFT|Graphics.TOP);
    g.setColor(255,72, 0);       
    g.drawString("1.游戏介绍", 1,20,Graphics.LEFT|Graphics.TOP);
    g.drawString("单身贵族起源于法", 1,35,Graphics.LEFT|Graphics.TOP);
    g.drawString("国，是风靡世界的益", 1,50,Graphics.LEFT|Graphics.TOP);
    g.drawString("智游戏，与中国的华", 1,65,Graphics.LEFT|Graphics.TOP);
    g.drawString("容道和匈牙利的魔", 1,80,Graphics.LEFT|Graphics.TOP);
    g.drawString("方并称为智力游戏", 1,95,Graphics.LEFT|Graphics.TOP);
    g.drawString("界的三大不可思议,", 1,110,Graphics.LEFT|Graphics.TOP);
  }
  
  private void drawRules(Graphics g){
    g.setColor(121, 143, 255);
    g.drawString("DOWN",50,125,Graphics.LEFT|Graphics.TOP);
    g.drawString("UP",20,125,Graphics.LEFT|Graphics.TOP);
    g.setColor(255,72, 0);            
    // This line finishes the sentence begun on the previous page before the next heading, so a
    // text change on one page can require reflowing its neighbours.
    g.drawString("布局多样,极富趣味", 1,20,Graphics.LEFT|Graphics.TOP);
    g.drawString("性和挑战性。", 1,35,Graphics.LEFT|Graphics.TOP);
    g.drawString("2.游戏规则", 1,50,Graphics.LEFT|Graphics.TOP);
    g.drawString("游戏玩法如跳棋，但", 1,65,Graphics.LEFT|Graphics.TOP);
    g.drawString("不能走步，只能跳。", 1,80,Graphics.LEFT|Graphics.TOP);
    g.drawString("走棋时棋子跳过相", 1,95,Graphics.LEFT|Graphics.TOP);
    g.drawString("邻棋子到空位上，", 1,110,Graphics.LEFT|Graphics.TOP);    
  }
  
  private void drawMoves(Graphics g){
    g.setColor(121, 143, 255);
    g.drawString("DOWN",50,125,Graphics.LEFT|Graphics.TOP);
    g.drawString("UP",20,125,Graphics.LEFT|Graphics.TOP);
    g.setColor(255,72, 0);   
    g.drawString("并且把跳过的棋子”,", 1,20,Graphics.LEFT|Graphics.TOP);
    g.drawString("吃掉。棋子可沿棋", 1,35,Graphics.LEFT|Graphics.TOP);
    g.drawString("盘格线横跳、纵跳，", 1,50,Graphics.LEFT|Graphics.TOP);
    g.drawString("但是不能斜着跳。", 1,65,Graphics.LEFT|Graphics.TOP);
    g.drawString("跳动棋子方法是：", 1,80,Graphics.LEFT|Graphics.TOP);
    g.drawString("移动方框选中要移", 1,95,Graphics.LEFT|Graphics.TOP);
    g.drawString("动的棋子。再移动", 1,110,Graphics.LEFT|Graphics.TOP);    
  }
  
  private void drawJudging(Graphics g){
    g.setColor(121, 143, 255);
    g.drawString("DOWN",50,125,Graphics.LEFT|Graphics.TOP);
    g.drawString("UP",20,125,Graphics.LEFT|Graphics.TOP);
    g.setColor(255,72, 0);         
    g.drawString("方框到棋子需要跳", 1,20,Graphics.LEFT|Graphics.TOP);
    g.drawString("到的位置。点击确", 1,35,Graphics.LEFT|Graphics.TOP);
    g.drawString("认键使棋子跳动。", 1,50,Graphics.LEFT|Graphics.TOP);
    g.drawString("3.评判办法", 1,65,Graphics.LEFT|Graphics.TOP);
    g.drawString("游戏一共设有三个", 1,80,Graphics.LEFT|Graphics.TOP);
    g.drawString("难度，每个难度都要", 1,95,Graphics.LEFT|Graphics.TOP);
    g.drawString("求连破棋局才能获", 1,110,Graphics.LEFT|Graphics.TOP);
  }
  
  private void drawScoring(Graphics g){
    g.setColor(121, 143, 255);
    g.drawString("DOWN",50,125,Graphics.LEFT|Graphics.TOP);
    g.drawString("UP",20,125,Graphics.LEFT|Graphics.TOP);
    g.setColor(255,72, 0);      
    g.drawString("胜，通过每个棋局的", 1,20,Graphics.LEFT|Graphics.TOP);
    g.drawString("标准是：走到只剩最", 1,35,Graphics.LEFT|Graphics.TOP);
    g.drawString("后一颗棋子。游戏", 1,50,Graphics.LEFT|Graphics.TOP);
    g.drawString("按照完成棋局的时", 1,65,Graphics.LEFT|Graphics.TOP);
    g.drawString("间评判玩家游戏能", 1,80,Graphics.LEFT|Graphics.TOP);
    g.drawString("力：时间越短则成绩", 1,95,Graphics.LEFT|Graphics.TOP);
    g.drawString("越高。", 1,110,Graphics.LEFT|Graphics.TOP);
  }
 
  private void drawRanking(Graphics g){
    g.setColor(121, 143, 255);
    g.drawString("DOWN",50,125,Graphics.LEFT|Graphics.TOP);
    g.drawString("UP",20,125,Graphics.LEFT|Graphics.TOP);
    g.setColor(255,72, 0);      
    g.drawString("4.智慧榜说明", 1,20,Graphics.LEFT|Graphics.TOP);
    g.drawString("游戏设三难度：初", 1,35,Graphics.LEFT|Graphics.TOP);
    g.drawString("试锋芒,小试牛刀,", 1,50,Graphics.LEFT|Graphics.TOP);
    g.drawString("大展身手。各难度", 1,65,Graphics.LEFT|Graphics.TOP);
    g.drawString("分别对应不同的智", 1,80,Graphics.LEFT|Graphics.TOP);
    g.drawString("慧榜。", 1,95,Graphics.LEFT|Graphics.TOP);
    g.drawString("5.游戏开发者", 1,110,Graphics.LEFT|Graphics.TOP);
  }
  
  private void drawAbout(Graphics g){
    g.setColor(121, 143, 255);
    // The last page draws only UP, matching the clamp at 6.
    g.drawString("UP",20,125,Graphics.LEFT|Graphics.TOP);
    g.setColor(255,72, 0);             
    g.drawString("本游戏是由示例游", 1,20,Graphics.LEFT|Graphics.TOP);
    g.drawString("戏工作室开发制", 1,35,Graphics.LEFT|Graphics.TOP);
    g.drawString("作。", 1,50,Graphics.LEFT|Graphics.TOP);
    g.drawString("www.studio.example", 1,65,Graphics.LEFT|Graphics.TOP); 
    g.drawString("Email:", 1,80,Graphics.LEFT|Graphics.TOP); 
    g.drawString("info@studio.example", 1,95,Graphics.LEFT|Graphics.TOP); 
  }
  
  public void keyPressed(int keyCode){    
    // Other game actions leave page unchanged but still reach the repaint below.
    switch(getGameAction(keyCode)){
    case UP:
      page--;
      break;
    case DOWN: 
      page++;
      break;
    }
    // Clamping after the change keeps page within the seven cases in paint; UP on page 0 gives -1,
    // which is reset to 0.
    if(page < 0)
      page = 0;
    if(page > 6)
      page = 6;    
    repaint();
  }
  
  
}
