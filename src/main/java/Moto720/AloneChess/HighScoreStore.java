/*
 * Keeps a fixed-size ranking of name and score strings in memory and mirrors it to a MIDP
 * RecordStore, one record per entry in rank order. The constructor opens or creates the store,
 * reads records 1 to size into the arrays or writes defaults when the store is empty, then closes
 * it. Call isHighScore for tables where larger wins, or isLowScore where smaller wins. Either
 * records the slot in insertIndex, which addHighScore then uses to shift entries down and rewrite
 * the whole store.
 */
package Moto720.AloneChess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class HighScoreStore {
  
  public  int             size;
  public  String[]        names;
  public  String[]        scores;
  public  RecordStore     recordStore;
  public  RecordEnumeration recordEnumerator;
  private String          recordName;
  private int             orderBy;     //0: defaults of "0", 1: defaults of "6000"
  private int             unusedCount;
  private int             unusedLimit;
  private int             unusedValue;
  /**
   * Slot from the last isHighScore or isLowScore call that returned true; it starts at 0, so an
   * add before any check goes to the top.
   */
  private int             insertIndex;
 
  
  public HighScoreStore() {
    this("default",5,0);
  }
  
  public HighScoreStore(String name) {
    this(name,5,0);
  }
  
  public HighScoreStore(String name,int size) {
    this(name,size,0);
  }
  
  public HighScoreStore(String recordName,int size,int orderBy) {
    this.recordName = recordName;
    this.size = size;
    this.orderBy = orderBy;
    try {
      recordStore = null;
      recordStore = RecordStore.openRecordStore(this.recordName,true);
      
      names = new String[this.size];
      scores = new String[this.size];
      
      if(recordStore.getNumRecords() > 0) {
        loadScores();
      } else {
        fillDefaults();
      }
      // Closing here lets rewriteStore delete the store by name, which RMS refuses while it is
      // open.
      recordStore.closeRecordStore();
    }
    catch(Exception ex) {
      System.out.println("Rms create error: "+ ex.getMessage() );
    }
  }
  
  private void fillDefaults() {
    switch( orderBy ) {
      case 0:   //by score: zeroes
        fillZeroScores();
        break;
      case 1:
        fillDefaultScores();
        break;
      default:
    }
  }
  
  private void fillZeroScores() {
    for(int i = 0; i < size; i++) {
      names[i] = "无名英雄";
      scores[i] = "0";
      saveEntry(names[i],scores[i]);
    }
  }
  
  private void fillDefaultScores() {
    for(int i = 0; i < size; i++) {
      names[i] = "无名英雄";
      scores[i] = "6000";
      saveEntry(names[i],scores[i]);
    }
  }
  
  private void saveEntry(String name,String score) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream daos = new DataOutputStream( baos );
    try {
      daos.writeUTF(name);
      daos.writeUTF(score);
      daos.flush();
      byte[] data = baos.toByteArray();
      // Each record is the name then the score as writeUTF strings; on a fresh store addRecord
      // gives entry i the ID i+1 that loadScores reads.
      recordStore.addRecord(data,0,data.length);
      baos.reset();
    }
    catch (Exception ex) {
      System.out.println("saveScore error: "+ ex.getMessage());
    }
  }
  
  private void loadScores() {
    if(recordStore != null) {
      try {
        for(int i = 0; i < size; i++) {
          byte[] record = recordStore.getRecord(i+1);
          ByteArrayInputStream bais = new ByteArrayInputStream(record);
          DataInputStream dais= new DataInputStream(bais);
          names[i] = dais.readUTF();
          scores[i] = dais.readUTF();
        }
      } catch(Exception ex) {
        System.out.println(ex.getMessage());
      }
    }
  }
  
  public boolean isHighScore(int score) {
    try {
      for(int i = 0; i < size; i++) {
        // Strict comparison: with scores {"500","300","0",...}, 400 stops at index 1 and 300 at
        // index 2, so ties rank below older entries.
        if(score > Integer.parseInt(scores[i])) {
          insertIndex = i;
          return true;
        }
      }
      return false;
    } catch(Exception ex) {
      System.out.println( "isHighScore error: orderBy " + orderBy + " score "+ score);
    }
    return false;
  }
  
  public boolean isLowScore(int score) {
    try {
      for(int i = 0; i < size; i++) {
        // Uses <=, so with {"90","6000",...} a new 90 stops at index 0 and ties rank above older
        // entries.
        if(score <= Integer.parseInt(scores[i])) {
          insertIndex = i;
          return true;
        }
      }
      return false;
    } catch(Exception ex) {
      System.out.println( "isLowScore error: orderBy "+ orderBy +
        " score "+ score);
    }
    return false;
  }
  
  public void addHighScore(String name,String score) {
    try {
      if(insertIndex != -1) {
        // Copies from the bottom up, so each read hits a slot not yet overwritten, and the last
        // entry drops off; with size 5 and insertIndex 1, slots 4 to 2 take 3 to 1.
        for(int i = this.size - 1; i > insertIndex; i--) {
          names[i] = names[i - 1];
          scores[i] = scores[i - 1];
        }
        names[insertIndex] = name;
        scores[insertIndex] = score;
        rewriteStore();
      }
    }
    catch(Exception ex) {
      System.out.println("addHightScore error: "+ ex.getMessage() );
    }
  }
  
  public void insertScore(String name,String score) {
    addHighScore(name,score);
  }
  
  private void rewriteStore() {
    try {
      // Recreating the store restarts record IDs at 1, so entries land on IDs 1 to size in rank
      // order.
      RecordStore.deleteRecordStore(recordName);
      recordStore = RecordStore.openRecordStore(recordName,true);
      for(int i = 0; i < size; i++) {
        saveEntry(names[i],scores[i]);
      }
      recordStore.closeRecordStore();
    } catch(Exception ex) {
      System.out.println("saveScore= "+ ex.getMessage());
    }
  }
  
  private void deleteScores() {
    try {
      for(int i = 1; i < recordStore.getNumRecords(); i++)
        recordStore.deleteRecord(i);
    }
    catch(Exception ex) {
      System.out.println("deleteScore error"+
        ex.getMessage());
    }
  }
  
}
