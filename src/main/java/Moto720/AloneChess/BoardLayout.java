/*
 * Builds the starting grid for fifteen numbered puzzles in one 7x7 array shared by all instances.
 * loadLayout always calls a fill helper first: fillBoard gives a 33-cell cross and fillWideBoard a
 * 37-cell wider shape, and each sets every playable cell to 0 or 1. The case then writes single
 * cells to place pieces or clear holes. The helpers rewrite all 49 cells, so nothing from an
 * earlier layout survives, and the array can be reused without clearing.
 */
package Moto720.AloneChess;

/**
 * Builds the 7x7 start position for a numbered layout. Cells are indexed [row][col] and hold -1 off
 * the board, 1 for a piece and 0 for an empty hole.
 */
class BoardLayout {
    /**
     * Static, so every instance shares one grid; each constructor call replaces it with a fresh
     * all-zero array, and arrays handed out before that are separate objects that keep their old
     * contents.
     */
    public static int[][] board;
    
    public BoardLayout() {
        board = new int[7][7];
    }
    
    /**
     * Accepts layouts 1 to 15. Any other index leaves the board as the previous call left it, or
     * all zeros with no off-board cells straight after construction. Every write below must hit a
     * cell the fill left playable; writing into a -1 corner would add a cell to the board.
     */
    public int[][] loadLayout(int index) {
        // Each case chooses a shape through its helper and a fill value: it fills with 0 and sets
        // pieces when few cells are occupied, or fills with 1 and clears holes when most are.
        switch (index) {
            // Layouts 1, 2, 3, 5 and 7 start from an empty cross and place pieces: 6 here, 9 in
            // layout 2, 15 in layout 3, 9 in layout 5 and 16 in layout 7.
            case 1:
                fillBoard(0);
                
                this.board[2][2] = 1;
                this.board[3][1] = 1;
                this.board[3][2] = 1;
                this.board[3][3] = 1;
                this.board[3][4] = 1;
                this.board[4][2] = 1;
                break;
            
            case 2:
                fillBoard(0);
                
                this.board[3][1] = 1;
                this.board[3][2] = 1;
                this.board[3][3] = 1;
                this.board[3][4] = 1;
                this.board[3][5] = 1;
                
                this.board[1][3] = 1;
                this.board[2][3] = 1;
                this.board[4][3] = 1;
                this.board[5][3] = 1;
                break;
            
            case 3:
                fillBoard(0);
                
                this.board[3][0] = 1;
                this.board[3][1] = 1;
                this.board[3][2] = 1;
                this.board[3][3] = 1;
                this.board[3][4] = 1;
                this.board[3][5] = 1;
                this.board[3][6] = 1;
                
                this.board[1][2] = 1;
                this.board[2][2] = 1;
                this.board[4][2] = 1;
                this.board[5][2] = 1;
                this.board[2][5] = 1;
                this.board[2][6] = 1;
                this.board[4][5] = 1;
                this.board[4][6] = 1;
                break;
                
            case 4:
                // The full 33-cell cross loses 16 cells, leaving 17 pieces: six cells each in
                // columns 3 and 4 (every row but 3), plus (2,0), (4,0), (0,2) and (6,2).
                fillBoard(1);
                
                this.board[2][0] = 0;
                this.board[4][0] = 0;
                this.board[0][2] = 0;
                this.board[0][3] = 0;
                this.board[0][4] = 0;
                this.board[1][3] = 0;
                this.board[5][3] = 0;
                this.board[6][3] = 0;
                this.board[6][2] = 0;
                this.board[1][4] = 0;
                this.board[2][4] = 0;
                this.board[4][4] = 0;
                this.board[5][4] = 0;
                this.board[6][4] = 0;
                this.board[4][3] = 0;
                this.board[2][3] = 0;
                break;
                
            case 5:
                fillBoard(0);      
                
                this.board[1][4] = 1;
                this.board[2][3] = 1;
                this.board[2][4] = 1;
                this.board[3][2] = 1;
                this.board[3][3] = 1;
                this.board[3][4] = 1;
                this.board[4][3] = 1;
                this.board[4][4] = 1;
                this.board[5][4] = 1;
                break;
                        
            case 6:          
                // Starts from the wider shape with all 37 cells empty and places 11 pieces: a
                // block over columns 0 to 2 of rows 2 to 4, plus (2,3) and (4,3), leaving the
                // centre (3,3) open.
                fillWideBoard(0);
                
                this.board[2][0] = 1;
                this.board[3][0] = 1;
                this.board[4][0] = 1;
                this.board[2][1] = 1;
                this.board[3][1] = 1;
                this.board[4][1] = 1;
                this.board[2][2] = 1;
                this.board[3][2] = 1;
                this.board[4][2] = 1;
                this.board[2][3] = 1;
                this.board[4][3] = 1;
                break;
            
            case 7:
                fillBoard(0);
                
                this.board[0][4] = 1;
                this.board[1][3] = 1;
                this.board[1][4] = 1;
                this.board[2][2] = 1;
                this.board[2][3] = 1;
                this.board[2][4] = 1;
                this.board[3][1] = 1;
                this.board[3][2] = 1;
                this.board[3][3] = 1;
                this.board[3][4] = 1;
                this.board[4][2] = 1;
                this.board[4][3] = 1;
                this.board[4][4] = 1;
                this.board[5][3] = 1;
                this.board[5][4] = 1;
                this.board[6][4] = 1;
                break;
                
            case 8:
                // Clears the nine cells (0,2), (0,4), (2,0), (2,6), (3,6), (4,0), (4,6), (6,2) and
                // (6,4), so 33 − 9 leaves 24 pieces.
                fillBoard(1);                
                
                this.board[0][2] = 0;
                this.board[0][4] = 0;
                this.board[2][0] = 0;
                this.board[2][6] = 0;
                this.board[3][6] = 0;
                this.board[4][0] = 0;
                this.board[4][6] = 0;
                this.board[6][2] = 0;
                this.board[6][4] = 0;
                break;
                
            // The wider board has 37 playable cells; clearing 16 here leaves 21 pieces, and the
            // same count holds for layout 10.
            case 9:
                fillWideBoard(1);                
                
                this.board[0][2] = 0;
                this.board[0][4] = 0;
                this.board[1][1] = 0;
                this.board[1][5] = 0;
                this.board[2][0] = 0;
                this.board[2][2] = 0;
                this.board[2][6] = 0;                  
                this.board[4][0] = 0;
                this.board[2][4] = 0;
                this.board[4][2] = 0;
                this.board[4][4] = 0;
                this.board[4][6] = 0; 
                this.board[5][1] = 0;
                this.board[5][5] = 0;
                this.board[6][2] = 0;
                this.board[6][4] = 0;
                break;
         
            case 10:
                fillWideBoard(1);                 
                
                this.board[0][2] = 0;
                this.board[1][2] = 0;
                this.board[0][4] = 0;
                this.board[1][4] = 0;
                this.board[2][0] = 0;
                this.board[2][1] = 0;
                this.board[2][5] = 0;
                this.board[2][6] = 0; 
                this.board[4][0] = 0;
                this.board[4][1] = 0;
                this.board[4][5] = 0;
                this.board[4][6] = 0; 
                this.board[5][2] = 0;
                this.board[5][4] = 0;
                this.board[6][2] = 0;
                this.board[6][4] = 0;
                break;
                
            case 11:
                // 37 − 13 leaves 24 pieces; besides the arm-end cells it clears (1,1), (1,5),
                // (5,1) and (5,5), which are playable only in the wider shape, and it also empties
                // the centre (3,3).
                fillWideBoard(1);                 
                
                this.board[0][2] = 0;
                this.board[0][4] = 0;
                this.board[1][1] = 0;
                this.board[1][5] = 0;
                this.board[2][0] = 0;
                this.board[2][6] = 0; 
                this.board[3][3] = 0;
                this.board[4][0] = 0;
                this.board[4][6] = 0; 
                this.board[5][1] = 0;
                this.board[5][5] = 0;
                this.board[6][2] = 0;
                this.board[6][4] = 0;
                break;
                
            case 12:
                // Clears the same cells as layout 8 except (3,6), giving 37 − 8 = 29 pieces on the
                // wider shape.
                fillWideBoard(1);                 
                
                this.board[0][2] = 0;
                this.board[0][4] = 0;
                this.board[2][0] = 0;
                this.board[2][6] = 0;
                this.board[4][0] = 0;
                this.board[4][6] = 0; 
                this.board[6][2] = 0;
                this.board[6][4] = 0;
                break;
                
            case 13:
                // Layouts 13 to 15 fill a whole board and open one hole: (2,2) on the cross leaves
                // 32 pieces, (2,0) on the wider shape leaves 36, and the centre (3,3) on the cross
                // leaves 32.
                fillBoard(1);     
                
                this.board[2][2] = 0;                   
                break;
                
            case 14:
                fillWideBoard(1); 
                
                this.board[2][0] = 0;                   
                break;
            
            case 15:
                fillBoard(1); 
                
                this.board[3][3] = 0;                   
                break;
        }
                
        // Returns the shared array itself, so a later loadLayout call, or a write by any caller,
        // changes what every holder of this reference sees.
        return this.board;
    }
   
    // Cross-shaped board: the 2x2 corner blocks are off-board (-1), all other cells get initialValue.
    private void fillBoard(int initialValue) {
        for (int row = 0; row < 7; ++row) {
            for (int col = 0; col < 7; ++col) {
                // Example: row 1, col 5 matches the second test and becomes -1, while row 1, col 2
                // reaches the else branch and gets initialValue; rows 2 to 4 never match, so all
                // seven of their columns are playable, giving 49 − 16 = 33 cells.
                if (row == 0 && (col == 0 || col == 1 || col == 5 || col == 6)) {
                    board[row][col] = -1;
                } else if (row == 1 && (col == 0 || col == 1 || col == 5 || col == 6)) {
                    board[row][col] = -1;
                } else if (row == 5 && (col == 0 || col == 1 || col == 5 || col == 6)) {
                    board[row][col] = -1;
                } else if (row == 6 && (col == 0 || col == 1 || col == 5 || col == 6)) {
                    board[row][col] = -1;
                } else {
                    board[row][col] = initialValue;
                }
            }
        }
    }
    
    // Wider board: only three cells per corner are off-board (-1), all other cells get initialValue.
    private void fillWideBoard(int initialValue) {
        for (int row = 0; row < 7; ++row) {
            for (int col = 0; col < 7; ++col) {
                if (row == 0 && (col == 0 || col == 1 || col == 5 || col == 6)) {
                    board[row][col] = -1;
                } else if (row == 1 && (col == 0 || col == 6)) {
                    board[row][col] = -1;
                } else if (row == 5 && (col == 0 || col == 6)) {
                    board[row][col] = -1;
                } else if (row == 6 && (col == 0 || col == 1 || col == 5 || col == 6)) {
                    board[row][col] = -1;
                } else {
                    board[row][col] = initialValue;
                }
            }
        }
    }
}
