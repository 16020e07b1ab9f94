package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MyAssetsTools {



    /**
     * The first row whose range holds face wins, and no match gives "other". Example: row
     * {"10","20","ui"} maps 10 to 19 to "ui". Non-numeric bounds throw NumberFormatException.
     */
    public static String getPackName(int face) {
        int size = PAK_ASSETS.packNameStr.length;
        String name = null;
        for (int i = 0; i < size; i++) {
            // columns: start index, end index (exclusive), pack name
            if (face >= Integer.parseInt(PAK_ASSETS.packNameStr[i][0])
                    && face < Integer.parseInt(PAK_ASSETS.packNameStr[i][1])) {
                name = PAK_ASSETS.packNameStr[i][2];
                break;

            }
        }
        if (name == null) {
            name = "other";
        }
        return name;
    }

    public static String getImageName(int face) {

        return PAK_ASSETS.imageNameStr[face];
    }

    /**
     * Pack "other" maps to imageOther/, any other pack to imageAll/<pack>/, e.g.
     * "imageAll/ui/btn.png".
     */
    public static String imgPath(int fase) {
        String imageName = getImageName(fase);
        String pakName = getPackName(fase);
        String imagePath;
        if (!pakName.equals("other")) {
            imagePath = "imageAll/" + pakName + "/" + imageName;
        } else {
            imagePath = "imageOther/" + imageName;
        }
        return imagePath;
    }
    public static int getPakIndex(String imageName){
        // Returns the first match, or -1 when the name is absent.
        int result = -1;
        for (int i = 0; i < PAK_ASSETS.imageNameStr.length; i++) {
            if (imageName.equals(PAK_ASSETS.imageNameStr[i])) {
                result = i;
                break;
            }
        }
        return result;
    }


    public static TextureRegion getRegion(int fase) {
        TextureRegion textureRegion;
        if (!getPackName(fase).equals("other")) {
             // Drops the last 4 characters, a suffix like ".png", because atlas regions are looked
             // up without it: "btn.png" becomes "btn".
             textureRegion = GAssetsManager.getImagetAllAtlas(getPackName(fase)).findRegion(PAK_ASSETS.imageNameStr[fase].substring(0, PAK_ASSETS.imageNameStr[fase].length() - 4));

        } else {
            textureRegion = GAssetsManager.getTextureRegion(fase);
        }


        return textureRegion;
    }

    public static float getRegionHigh(int fase){
        return getRegion(fase).getRegionHeight();
    }
    public static float getRegionWidth(int fase){
        return getRegion(fase).getRegionWidth();
    }
}
