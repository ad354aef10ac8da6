/*
 * Resizes images by nearest-neighbour sampling. The source ARGB pixels are read into an array, and
 * each target pixel copies the source pixel at the same proportional row and column. A new image
 * is then built with alpha kept. createScaledItem also wraps the result in a FormImage. If that
 * wrapping throws, the exception is printed and the previous lastItem is returned, which is null
 * on the first call.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class ImageScaler {
    
    private FormImage lastItem;
    
    public FormImage createScaledItem(int width, int height, Image image) {
        int srcArr[] = new int[image.getWidth() * image.getHeight()];
        image.getRGB(srcArr, 0, image.getWidth(), 0, 0,
                     image.getWidth(), image.getHeight());

        int newArr[] = scalePixels(srcArr, image.getWidth(), image.getHeight(),
                                   width, height);

        // The true flag makes the new image keep each pixel's alpha byte instead of treating every
        // pixel as opaque.
        Image newImage = Image.createRGBImage(newArr, width, height,
                                              true);
        
        try {
            lastItem = new FormImage(null, newImage,
                                     1, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return lastItem;
    }
    
    public Image createScaledImage(int width, int height,
                                   Image image)
    {
        int srcArr[] = new int[image.getWidth() * image.getHeight()];
        image.getRGB(srcArr, 0, image.getWidth(), 0, 0,
                     image.getWidth(), image.getHeight());

        int newArr[] = scalePixels(srcArr, image.getWidth(), image.getHeight(),
                                   width, height);

        Image newImage = Image.createRGBImage(newArr, width, height,
                                              true);
                                              
        return newImage;
    }
    
    private int[] scalePixels(int srcArr[], int srcW, int srcH,
                              int newW, int newH)
    {
        int newArr[] = new int[newW * newH];
        for (int i=0; i<newH; i++) {
                // Integer division floors the source row, keeping it below srcH; for example, with
                // srcH 100 and newH 40, i = 39 gives 3900 / 40 = 97.
                int row = (i * srcH) / newH;
            for (int j=0; j<newW; j++) {
                    int col = (j * srcW) / newW;
                    newArr[i * newW + j] = srcArr[row * srcW + col];
            }
        }
        
        return newArr;
    }
}
