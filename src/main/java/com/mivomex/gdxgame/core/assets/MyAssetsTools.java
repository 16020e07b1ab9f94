/*
 * Maps numeric image ids from the PAK_ASSETS tables to pack names, file paths and TextureRegions.
 * An id's pack comes from the id ranges in packNameStr, and ids outside every range count as
 * "other". A packed image is looked up by name in its pack's imageAll atlas through
 * GAssetsManager, while an "other" image is fetched by id as a standalone region.
 */
package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MyAssetsTools {



    /**
     * The first row whose range holds imageId wins, and no match gives "other". Example: row
     * {"10","20","ui"} maps 10 to 19 to "ui". Non-numeric bounds throw NumberFormatException.
     */
    public static String getPackName(int imageId) {
        int size = PAK_ASSETS.packNameStr.length;
        String name = null;
        for (int i = 0; i < size; i++) {
            // columns: start index, end index (exclusive), pack name
            if (imageId >= Integer.parseInt(PAK_ASSETS.packNameStr[i][0])
                    && imageId < Integer.parseInt(PAK_ASSETS.packNameStr[i][1])) {
                name = PAK_ASSETS.packNameStr[i][2];
                break;

            }
        }
        if (name == null) {
            name = "other";
        }
        return name;
    }

    public static String getImageName(int imageId) {

        // There is no bounds check, so an id outside imageNameStr throws
        // ArrayIndexOutOfBoundsException.
        return PAK_ASSETS.imageNameStr[imageId];
    }

    public static String imgPath(int imageId) {
        String imageName = getImageName(imageId);
        String pakName = getPackName(imageId);
        String imagePath;
        if (!pakName.equals("other")) {
            // For example, "hero.png" in pack "ui" gives "imageAll/ui/hero.png", while the same
            // name outside every range gives "imageOther/hero.png".
            imagePath = "imageAll/" + pakName + "/" + imageName;
        } else {
            imagePath = "imageOther/" + imageName;
        }
        return imagePath;
    }
    public static int getPakIndex(String imageName){
        // The result is the first index in imageNameStr whose name matches exactly and
        // case-sensitively, or -1 when none does.
        int result = -1;
        for (int i = 0; i < PAK_ASSETS.imageNameStr.length; i++) {
            if (imageName.equals(PAK_ASSETS.imageNameStr[i])) {
                result = i;
                break;
            }
        }
        return result;
    }


    public static TextureRegion getRegion(int imageId) {
        TextureRegion textureRegion;
        if (!getPackName(imageId).equals("other")) {
             // The region name is the image name without its last four characters, so "hero.png"
             // looks up "hero". findRegion returns null when the atlas has no region with that
             // name.
             textureRegion = GAssetsManager.getImagetAllAtlas(getPackName(imageId)).findRegion(PAK_ASSETS.imageNameStr[imageId].substring(0, PAK_ASSETS.imageNameStr[imageId].length() - 4));

        } else {
            textureRegion = GAssetsManager.getTextureRegion(imageId);
        }


        return textureRegion;
    }

    public static float getRegionHigh(int imageId){
        // Resolves the region again on every call; if getRegion yields null, this throws
        // NullPointerException.
        return getRegion(imageId).getRegionHeight();
    }
    public static float getRegionWidth(int imageId){
        return getRegion(imageId).getRegionWidth();
    }
}
