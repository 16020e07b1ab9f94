/*
 * Holds the game and UI particle tables and turns each row into a loaded particle atlas and a
 * configured GParticleSystem. Per the table header, each row gives the effect file name, its
 * maximum count in use and whether it joins the additive blending group. loadGAParticle and
 * loadUIParticle load the effect files from the gameParticle and UIparticle folders.
 * initGAMEparticle and initUIparticle build one GParticleSystem per row and record its name in
 * particleMap, and the get methods return null for any name that initParticles has not yet
 * recorded.
 */
package com.mivomex.gdxgame.core.assets;

import com.mivomex.gdxgame.core.exSprite.particle.GParticleSystem;

import java.util.HashMap;

public class MyParticleTools {
    /**
     * Maps each initialized name to itself and serves as a registry of names initParticles has
     * seen; the systems themselves are fetched from GParticleSystem.
     */
    private static HashMap<String, String> particleMap = new HashMap<String,String>();

    /**
     * Rows are {file name, count, flag}. The count must parse as an int, and the flag turns
     * additive blending on only when it is exactly "yes".
     */
    private static String[][] UIPARTICLE ={//粒子名字      粒子最大使用个数      是否加入叠加混合组
            {"caidai.px"    ,         "1","no"},
            {"choose.px"    ,         "1","yes"},
            {"UI_characterBG.px",      "1","no"},
            {"UI_newcha.px"    ,       "1","yes"},
            {"UI_newlight.px",         "1","yes"},
            {"UI_openBG.px",           "1","no"},
            {"UI_selectbg.px",         "1","yes"},
            {"UI_shop020EF.px",        "1","yes"},
            {"UI_shop021EF.px",        "1","yes"},
            {"UI_shop_box.px",         "1","no"},
            {"UI_shop_buycoin.px",         "1","no"},
            {"UI_shop_buydiamond.px",      "1","no"},
            {"UI_signEF.px",               "1","yes"},
            {"UI_tips.px",                  "1","no"},
            {"UI_tongji_getcoin.px",        "1","no"},
            {"UI_tongji_getstart.px",       "1","no"},
            {"UI_upgradeButton.px",             "1","yes"},
            {"UI_upgradeEF.px",             "1","no"},
            {"water.px",              "1","no"},
			{"chuangguan087.px",            "1","yes"},
			{"chuangguan010.px",            "1","yes"},
};


	/**
	 * Same columns as UIPARTICLE. getGAp(int) indexes PAK_ASSETS.GAMEPARTICLE_NAME rather than
	 * this private table, so the two lists are kept separately.
	 */
	private static final String[][] GAMEPARTICLE_NAME ={//粒子名字      粒子最大使用个数      是否加入叠加混合组
		   {"boxbglight.px"    ,         "1","yes"},
		   {"boxget.px"        ,         "1","yes"},
		   {"boxtail.px"       ,         "1","yes"},
		   {"double.px"        ,         "1","yes"},
		   {"getcoin.px"       ,         "1","no"},
		   {"getcoin_big.px"   ,         "1","no"},
		   {"jineng.px"        ,         "1","yes"},
		   {"magnet.px"        ,         "1","yes"},
		   {"p10skill.px"        ,       "1","no"},
		   {"p10skillhit.px"     ,       "1","no"},
		   {"p1skillhit.px"    ,         "1","yes"},
		   {"p2skill.px"        ,        "1","no"},
		   {"p2skillhit.px"    ,         "1","yes"},
		   {"p3skillhit.px"    ,         "1","yes"},
		   {"p4skill.px"    ,            "1","yes"},
		   {"p4skillhit.px"    ,         "1","yes"},
		   {"p5skill.px"     ,           "1","no"},
		   {"p5skillhit.px" ,            "1","yes"},
		   {"p8skill.px",                "1","no"},
		   {"p8skillhit.px",             "1","no"},
		   {"p9skill.px",                "1","no"},
		   {"p9skillhit.px",             "1","yes"},
		   {"pet3skill.px",                "1","yes"},
		   {"pet3skillhit.px",             "1","yes"},
		   {"petskill1.px",                "1","yes"},
		   {"rainbow.px",                "1","yes"},

		   {"space.px",                "1","yes"},
		   {"space2.px",                "1","yes"},


		   {"s101a.px",                 "1","no"},
		   {"s101b.px"         ,        "1","no"},
		   {"s101c.px"         ,        "1","no"},
		   {"s101d.px"         ,        "1","no"},
		   {"s101e.px"         ,        "1","no"},
		   {"s101f.px"         ,        "1","no"},
		   {"s101g.px"         ,        "1","no"},
		   {"s101h.px"         ,        "1","no"},
		   {"s101i.px"         ,        "1","no"},
		   {"s101j.px"         ,        "1","no"},

		   {"s102a.px"        ,         "1","no"},
		   {"s102b.px"        ,         "1","no"},
		   {"s102c.px"        ,         "1","no"},
		   {"s102d.px"        ,         "1","no"},
		   {"s102e.px"        ,         "1","no"},
		   {"s102f.px"        ,         "1","no"},
		   {"s102g.px"        ,         "1","no"},
		   {"s102h.px"        ,         "1","no"},
		   {"s102i.px"        ,         "1","no"},
		   {"s102j.px"        ,         "1","no"},

		   {"s103a.px"        ,         "1","no"},
		   {"s103b.px"        ,         "1","no"},
		   {"s103c.px"        ,         "1","no"},
		   {"s103d.px"        ,         "1","no"},
		   {"s103e.px"        ,         "1","no"},
		   {"s103f.px"        ,         "1","no"},
		   {"s103g.px"        ,         "1","no"},
		   {"s103h.px"        ,         "1","no"},
		   {"s103i.px"        ,         "1","no"},
		   {"s103j.px"        ,         "1","no"},

		   {"s104a.px"        ,         "1","no"},
		   {"s104b.px"        ,         "1","no"},
		   {"s104c.px"        ,         "1","no"},
		   {"speedup.px"    ,            "1","yes"},
		   {"yan.px"        ,            "1","no"},
		   {"zhiyuan.px"        ,        "1","no"},

		   {"bossbeijizhong.px",        "1","yes"},
		   {"bossdeath.px",             "1","yes"},
		   {"bossfangjineng.px",        "1","yes"},
		   {"daoju1.px",                "1","yes"},
		   {"misslieLine.px",                "1","yes"},
		   {"bossskill033.px",                "1","yes"},
    };


    public static void loadGAParticle() {
		for ( int i = 0;i < GAMEPARTICLE_NAME.length;i++) {
			// Only the file name column is used here; initGAMEparticle reads the count and flag
			// later.
			GAssetsManager.loadParticleEffectAsTextureAtlas(GAMEPARTICLE_NAME[i][0],"gameParticle");
		}
    }
    public static void loadUIParticle() {
		for ( int i = 0;i < UIPARTICLE.length;i++) {
			GAssetsManager.loadParticleEffectAsTextureAtlas(UIPARTICLE[i][0],"UIparticle");
		}
    }
    public static void initGAMEparticle() {
        for(int i = 0;i < GAMEPARTICLE_NAME.length;i++){
            // A non-numeric count throws NumberFormatException and stops at that row, leaving the
            // earlier rows initialized.
            int  count = Integer.parseInt(GAMEPARTICLE_NAME[i][1]);
            boolean additive = GAMEPARTICLE_NAME[i][2].equals("yes");
            // false marks these as game systems; initUIparticle passes true for UI ones.
            initParticles(GAMEPARTICLE_NAME[i][0],count,additive,false);
        }
    }
    public static void initParticles(String name ,int count,boolean additive,boolean isUI) {
			// A repeated name overwrites the same key, so the map never holds duplicates, but each
			// call still constructs a new GParticleSystem.
			particleMap.put(name,name);
            // The new system is kept in no field here; later lookups go through
            // GParticleSystem.getGParticleSystem with this same name.
            GParticleSystem pps = new GParticleSystem(name, count,isUI);
            pps.setToAdditiveGroup(additive);
    }
    public static void initUIparticle() {
        for(int i = 0;i < UIPARTICLE.length;i++){
            int  count = Integer.parseInt(UIPARTICLE[i][1]);
            boolean additive = UIPARTICLE[i][2].equals("yes");
            initParticles(UIPARTICLE[i][0],count,additive,true);
        }
    }
	public static GParticleSystem getParticleSystem(String key) {
		// An unknown key returns null without calling GParticleSystem at all.
		String gpsKey = particleMap.get(key);

		return gpsKey == null ? null : GParticleSystem
				.getGParticleSystem(gpsKey);
	}
	/**
	 * particleIndex indexes PAK_ASSETS.UIPARTICLE_NAME, and an index outside it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static GParticleSystem getUIp(int particleIndex) {

        return getParticleSystem(PAK_ASSETS.UIPARTICLE_NAME[particleIndex]);
    }
    /**
     * Like getUIp, but indexes PAK_ASSETS.GAMEPARTICLE_NAME, so an out-of-range index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static GParticleSystem getGAp(int particleIndex) {
        return getParticleSystem(PAK_ASSETS.GAMEPARTICLE_NAME[particleIndex]);
    }
	public static GParticleSystem getGAp(String particleName) {
        // The name must match a table entry exactly, extension included, such as "magnet.px".
        return getParticleSystem(particleName);
    }
}
