package javax.microedition.lcdui.game;

import com.ibm.ive.midp.FastVector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A layer made of a grid of cells, each showing a tile of a shared image.
 */
public class TiledLayer extends Layer
{
   /**
    * The map containing the tile data.
    */
   private int[][] fGrid;

   /**
    * The width of the map.
    */
   private int fColumns;

   /**
    * The height of the map.
    */
   private int fRows;

   /**
    * The Image to base this TiledLayer on.
    */
   private Image fImage;

   /**
    * The width of the tile.
    */
   private int fTileWidth;

   /**
    * The height of the tile.
    */
   private int fTileHeight;

   /**
    * The number of static tiles in the image.
    */
   private int fStaticCount;

   /**
    * The index of the last created animated tile (0 or negative).
    */
   private int fLastAnimated;

   /**
    * Maintains the list of the animated tiles.
    *
    * Each element is an Integer that contains the tile index.
    * The element at 0 represents -1, the animated tile, and so on.
    */
   private FastVector fAnimatedSet;

   /**
    * A cache of images for each underlying tile.
    * Might be omitted to save memory.
    */
   private Image[] fImageCache;

   /**
    * Determines whether a cache should be made for immutable images.
    */
   private boolean hasCache = true;

   /**
    * Creates a new TiledLayer with the given number of columns and rows, the given
    * image used as the artwork, with each tile having the specified size.
    */
   public TiledLayer( int columns, int rows, Image image, int tileWidth,
          int tileHeight )
   {
      // Both dimensions must be at least 1. The check runs before createFrom, so a bad size throws
      // before any field is touched.
      if ( rows < 1 || columns < 1 ) {
         throw new IllegalArgumentException();
      }

      // forceReset is true because fStaticCount is still 0 here, and the shrink test in createFrom
      // would never build the grid. createFrom sizes the grid from these arguments, not from fRows
      // and fColumns, which are assigned afterwards.
      createFrom( image, tileWidth, tileHeight, rows, columns, true );
      fColumns = columns;
      fRows = rows;
   }

   /**
    * Creates a new animated tile and sets its initial static tile index to
    * staticTileIndex.
    */
   public int createAnimatedTile( int staticTileIndex )
   {
      synchronized ( fLock ) {
         // Tile indices run from 0, meaning empty, to fStaticCount inclusive, because static tiles
         // are numbered from 1.
         if ( staticTileIndex < 0 || staticTileIndex > fStaticCount ) {
            throw new IndexOutOfBoundsException();
         }
         // Animated indices are issued as -1, -2, -3 and so on. fLastAnimated always holds the
         // most negative one issued, and element k of fAnimatedSet belongs to index -(k+1).
         fLastAnimated--;
         fAnimatedSet.addElement( new Integer( staticTileIndex ) );
         return fLastAnimated;
      }
   }

   /**
    * Fills the specified region with the specified tile index.
    */
   public void fillCells( int col, int row, int numCols, int numRows,
        int tileIndex )
   {
      // Negative sizes are rejected before the lock is taken. A zero size passes, is still
      // range-checked, and fills nothing.
      if ( numCols < 0 || numRows < 0 ) {
         throw new IllegalArgumentException();
      }
      synchronized ( fLock ) {
         // The sum test below zero catches int overflow. For example, row 1 with numRows
         // Integer.MAX_VALUE wraps negative and would slip past the upper bound test.
         if ( row < 0 || row + numRows > fRows || row + numRows < 0 ) {
            throw new IndexOutOfBoundsException();
         }

         if ( col < 0 || col + numCols > fColumns || col + numCols < 0 ) {
            throw new IndexOutOfBoundsException();
         }

         // A valid cell value is an animated index created so far (negative), 0 for empty, or a
         // static tile up to fStaticCount.
         if ( tileIndex < fLastAnimated || tileIndex > fStaticCount ) {
            throw new IndexOutOfBoundsException();
         }

         /*
          * Fill the region of the grid
          */
         for ( int i = row; i-row < numRows; i++ ) {
            for ( int j = col; j-col < numCols; j++ ) {
               fGrid[i][j] = tileIndex;
            }
         }
      }
   }

   /**
    * Returns the static index that the specified animated tile is currently
    * set to.
    */
   public int getAnimatedTile( int aniTileIndex )
   {
      synchronized ( fLock ) {
         if ( aniTileIndex < fLastAnimated || aniTileIndex > 0 ) {
            throw new IndexOutOfBoundsException();
         }

         // This maps the negative index to its slot: -1 gives element 0, and -3 gives element 2.
         return (((Integer)fAnimatedSet.elementAt( ((aniTileIndex+
               1)*-1))).intValue());
      }
   }

   /**
    * Gets the specified cell.
    */
   public int getCell( int col, int row )
   {
      synchronized ( fLock ) {
         if ( row < 0 || row >= fRows ) {
            throw new IndexOutOfBoundsException();
         }

         if ( col < 0 || col >= fColumns ) {
            throw new IndexOutOfBoundsException();
         }

         return fGrid[row][col];
      }
   }

   /**
    * Returns the height of a single cell.
    */
   public final int getCellHeight()
   {
      synchronized ( fLock ) {
         return fTileHeight;
      }
   }

   /**
    * Returns the width of a single cell.
    */
   public final int getCellWidth()
   {
      synchronized ( fLock ) {
         return fTileWidth;
      }
   }

   /**
    * Returns the number of columns in the Grid.
    */
   public final int getColumns()
   {
      synchronized ( fLock ) {
         return fColumns;
      }
   }

   /**
    * Returns the number of rows in the Grid.
    */
   public final int getRows()
   {
      synchronized ( fLock ) {
         return fRows;
      }
   }

   /**
    * Paints the TiledLayer.
    */
   public final void paint( Graphics graphics )
   {
      int tile, tilesPerRow,sx, sy, tx, ty;
      if ( graphics == null ) {
         throw new NullPointerException();
      }
      synchronized ( fLock ) {
         /*
          * Compute the number of tiles in a row of the image
          */
         tilesPerRow = fImage.getWidth() / fTileWidth;
         for ( int i = 0; i < fRows; i++ ) {
            for ( int j = 0; j < fColumns; j++ ) {
               tile = fGrid[i][j];

               if ( tile < 0 ) {
                  /*
                   * The tile on the grid is an animated tile; resolve it to
                   * the static tile it is currently set to.
                   */
                  tile = getAnimatedTile( tile );
               }
               // Index 0 marks an empty cell, and nothing is drawn for it.
               if ( tile != 0 ) {
                  // Cells are placed relative to the layer's own position.
                  tx = j * fTileWidth+getX();
                  ty = i*fTileHeight+getY();
                  if ( fImageCache != null ) {
                     // The cache is indexed directly by tile number. Slot 0 is never read because
                     // empty cells are skipped.
                     graphics.drawImage( fImageCache[tile], tx, ty, 0 );
                  } else {
                     // With 4 tiles per image row, tile 6 gives sx = (5 % 4) * w = w and sy = (5 /
                     // 4) * h = h, which is the second tile of the second row.
                     sx = ((tile-1) % tilesPerRow) * fTileWidth;
                     sy = ((tile-1) / tilesPerRow) * fTileHeight;
                     graphics.drawRegion( fImage, sx, sy, fTileWidth,
                         fTileHeight, 0, tx, ty, 0 );
                  }
               }
            }
         }
      }
   }

   /**
    * Sets the specified animated tile to have the specified static tile index.
    */
   public void setAnimatedTile( int aniTileIndex, int staticTileIndex )
   {
      synchronized ( fLock ) {
         if ( aniTileIndex < fLastAnimated || aniTileIndex > 0 ) {
             throw new IndexOutOfBoundsException();
         }
         if ( staticTileIndex < 0 || staticTileIndex > fStaticCount ) {
             throw new IndexOutOfBoundsException();
         }
         // The slot is computed the same way as in getAnimatedTile: -2 writes element 1.
         fAnimatedSet.setElementAt( new Integer( staticTileIndex ),
              ((aniTileIndex+1)*-1) );
      }
   }

   /**
    * Sets the value of the specified cell.
    */
   public void setCell( int col, int row, int tileIndex )
   {
      synchronized ( fLock ) {
         if ( row < 0 || row >= fRows ) {
            throw new IndexOutOfBoundsException();
         }
         if ( col < 0 || col >= fColumns ) {
            throw new IndexOutOfBoundsException();
         }
         if ( tileIndex < fLastAnimated || tileIndex > fStaticCount ) {
            throw new IndexOutOfBoundsException();
         }
         fGrid[row][col] = tileIndex;
      }
   }

   /**
    * Sets the image used by the tiles in the static set.
    */
   public void setStaticTileSet( Image image, int tileWidth, int tileHeight )
   {
      synchronized ( fLock ) {
         // forceReset is false, so cells and animated tiles survive. They are cleared only if the
         // new image holds fewer static tiles than the old one.
         createFrom( image, tileWidth, tileHeight, fRows, fColumns, false );
      }
   }

   /**
    * Initialize internal data structures upon creation/modification.
    */
   private void initGrid( int rows, int columns )
   {
      // A reset also discards every animated tile, so the next one created is -1 again.
      fLastAnimated = 0;
      fAnimatedSet = new FastVector();
      fGrid = new int[rows][columns];
   }

   /**
    * Create a new TiledLayer from the Image, or clear a previously created one.
    */
   private void createFrom( Image image, int tileWidth, int tileHeight,
                     int rows, int columns, boolean forceReset )
   {
      int imageWidth, imageHeight;
      int tileCount;
      if ( image == null ) {
         throw new NullPointerException();
      }
      imageWidth = image.getWidth();
      imageHeight = image.getHeight();
      if ( tileWidth < 1 ) {
         throw new IllegalArgumentException();
      }
      if ( tileHeight < 1 ) {
         throw new IllegalArgumentException();
      }
      // Image dimensions must be whole multiples of the tile size, so every tile is complete and
      // the tile count is exact.
      if ( imageWidth % tileWidth != 0 ) {
         throw new IllegalArgumentException();
      }
      if ( imageHeight % tileHeight != 0 ) {
         throw new IllegalArgumentException();
      }
      synchronized ( fLock ) {
         fImage = image;
         // The old cache is dropped first, so that a mutable replacement image is painted with
         // drawRegion instead of stale slices.
         fImageCache = null;
         fTileWidth = tileWidth;
         fTileHeight = tileHeight;
         // Layer size is the tile size times the grid size. For example, 10 columns of 16-pixel
         // tiles give a width of 160.
         setWidth( fTileWidth*columns );
         setHeight( fTileHeight*rows );
         // The old count is kept so the shrink test below can compare against it.
         tileCount = fStaticCount;
         // A 64x32 image with 16x16 tiles gives 4 * 2 = 8 static tiles.
         fStaticCount = ((imageWidth / tileWidth)*(imageHeight / tileHeight));
         /*
          * If explicitly asked or if the new tileset is smaller than the
          * previous one, reset all the data in the grid. Else keep the
          * previous grid.
          */
         if ( forceReset || fStaticCount < tileCount )  {
            initGrid(rows, columns);
         }
         // Only immutable images are sliced into a cache, since drawing into a mutable image later
         // would not show up in the slices.
         if ( !fImage.isMutable() && hasCache ) {
            createImageCache();
         }
      }
   }

   /**
    * Generate one image per static tile, stored at the tile's index.
    * The cache is only built for immutable images.
    */
   private void createImageCache()
   {
      int currentTile = 1, tilesPerRow, tilesPerColumn, currentY = 0,
            currentX ;

      // The array has one extra slot so a tile number can index it directly. Slot 0, the empty
      // tile, stays null.
      fImageCache = new Image[fStaticCount+1];
      tilesPerRow = fImage.getWidth() / fTileWidth;
      tilesPerColumn = fImage.getHeight() / fTileHeight;
      for ( int i = 0; i < tilesPerColumn; i++ ) {
         currentX = 0;
         for ( int j = 0; j < tilesPerRow; j++ ) {
            // Slices are stored in row-major order starting at 1, which matches the numbering that
            // paint computes.
            fImageCache[currentTile++] = Image.createImage( fImage, currentX,
                  currentY, fTileWidth, fTileHeight, 0 );
            currentX += fTileWidth;
         }
         currentY += fTileHeight;
      }
   }

   /**
    * Copies the pixel data of the given region into rgbData, reading it
    * tile by tile from the tile image.
    */
   void getRGB( int[] rgbData, int x, int y, int width, int height )
   {
      int tile, sx, sy, sw, sh;
      int offset = 0;
      int first, last, top, bottom;
      int xStart, yStart;
      int xg, yg;      /* current tile coordinates */
      int tilesPerRow;
      synchronized ( fLock ) {
         // These give the span of cells that the region touches. With 16-pixel tiles, x 20 and
         // width 30 give first 1, last (49)/16 = 3 and xStart 4.
         first = x / fTileWidth;
         last = (x+width-1) / fTileWidth;
         top = y / fTileHeight;
         bottom = (y+height-1) / fTileHeight;
         xStart = x - (first*fTileWidth);
         yStart = y - (top*fTileHeight);
         /*
          * Compute the number of tiles per row
          */
         tilesPerRow = fImage.getWidth() / fTileWidth;
         for ( yg = top; yg <= bottom; yg++ ) {
            for ( xg = first; xg <= last; xg++ ) {
               tile = fGrid[yg][xg];
               if ( tile < 0 ) {
                  tile = getAnimatedTile( tile );
               }
               if ( tile != 0 ) {
                  sx = ((tile-1) % tilesPerRow) * fTileWidth;
                  sy = ((tile-1) / tilesPerRow) * fTileHeight;
                  sw = fTileWidth;
                  // The first column of tiles loses the xStart pixels that lie left of the region.
                  if ( xg == first ) {
                     sw -= xStart;
                     sx += xStart;
                  }

                  if ( xg == last ) {
                     // The last column is trimmed to the region's right edge. In the example,
                     // (4*16)-50 = 14 is cut, leaving 2 pixels, for x 48 and 49.
                     sw -= (((last+1)*fTileWidth)-(x+width));
                  }

                  sh = fTileHeight;
                  if ( yg == top ) {
                     sh -= yStart;
                     sy += yStart;
                  }

                  if ( yg == bottom ) {
                     // The same trimming applies vertically against the region's bottom edge.
                     sh -= (((bottom+1)*fTileHeight)-(y+height));
                  }

                  fImage.getRGB( rgbData, offset, width, sx, sy, sw, sh );
                  offset += sw;
               } else {
                  // empty tiles are skipped
                  offset += Math.min( (xg+1)*fTileWidth, x+width ) - Math.max( xg*fTileWidth, x );
               }
            }
            offset += (Math.min( (yg+1)*fTileHeight, y+height ) - Math.max( yg*fTileHeight, y ) - 1) * width;
         }
      }
   }
}
