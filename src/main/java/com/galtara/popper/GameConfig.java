/*
 * Global tuning values for the game, held in public static fields that any code can read or
 * overwrite at run time. Fields with an initializer get it in declaration order; the rest are set
 * in the static block at the end, which runs after every initializer above it, so it can build on
 * screenHeight, screenWidth and upperLayerY. Derived values are computed once at class init, so
 * changing a source field later leaves them as they were.
 */
package com.galtara.popper;

public final class GameConfig
{

    public GameConfig()
    {
    }

    /**
     * Read by GameName when that enum initializes, so a later change does not reach it; the
     * default gives "Alien_Bubble_Breaker_Popper".
     */
    public static String filePrefix = "Alien_Bubble_Breaker_";
    public static String fileSuffix = "";
    public static String newFilePrefix = "new_";
    public static String adProvider = "admob";
    /**
     * These arrays are shared and mutable; adProvider matches the single entry of adProviders.
     */
    public static String adProviders[] = {
        "admob"
    };
    public static String interstitialAdProviders[] = {
        "admob_int_video", "admob"
    };
    public static int rowLimit = 40;
    /**
     * Ads, interstitials and test mode all default to off.
     */
    public static boolean showAds = false;
    public static boolean showInterstitials = false;
    public static boolean testMode = false;
    public static float fadeSpeed = 0.1F;
    /**
     * Design size of 480 by 800; gameAreaWidth and gameAreaHeight are derived from these in the
     * static block.
     */
    public static float screenWidth = 480F;
    public static float screenHeight = 800F;
    public static float margin = 20F;
    /**
     * Only the host is stored here; CustomAnalytics.send and the cross-promotion fetch add their paths.
     */
    public static String analyticsUrl = "http://events.example";
    public static boolean musicEnabled = true;
    /**
     * Both entries name the same font file.
     */
    public static String fontFiles[] = {
        "8477.ttf", "8477.ttf"
    };
    /**
     * Each of the three values lies between 0 and 1.
     */
    public static float backgroundRed = 0.09803922F;
    public static float backgroundGreen = 0.101960786F;
    public static float backgroundBlue = 0.30980393F;
    /**
     * Each field refers to one shared b instance built from four floats, the last being 1.0.
     */
    public static com.badlogic.gdx.graphics.b redColor = new com.badlogic.gdx.graphics.b(0.7882353F, 0F, 0F, 1.0F);
    public static com.badlogic.gdx.graphics.b greenColor = new com.badlogic.gdx.graphics.b(0.29411766F, 0.76862746F, 0.039215688F, 1.0F);
    public static com.badlogic.gdx.graphics.b blueColor = new com.badlogic.gdx.graphics.b(0.20392157F, 0.46666667F, 0.8901961F, 1.0F);
    public static com.badlogic.gdx.graphics.b cyanColor = new com.badlogic.gdx.graphics.b(0.0F, 0.7529412F, 0.69411767F, 1.0F);
    public static com.badlogic.gdx.graphics.b magentaColor = new com.badlogic.gdx.graphics.b(0.8156863F, 0.12941177F, 0.76862746F, 1.0F);
    public static com.badlogic.gdx.graphics.b yellowColor = new com.badlogic.gdx.graphics.b(0.9490196F, 0.78039217F, 0.3254902F, 1.0F);
    /**
     * Hints and tutorial are off; score, menu and level numbers are on.
     */
    public static boolean showHints = false;
    public static boolean showTutorial = false;
    public static boolean showScore = true;
    public static boolean showMenu = true;
    public static boolean showLevelNumbers = true;
    /**
     * A 10 by 10 grid; maxBubbles of 100 equals bubbleRows times bubbleColumns at these defaults.
     */
    public static int bubbleRows = 10;
    public static int bubbleColumns = 10;
    /**
     * Left unset here and computed in the static block: 800 - 200 = 600 and 480 - 40 = 440.
     */
    public static float gameAreaHeight;
    public static float gameAreaWidth;
    public static float bubbleSpacingX = 5F;
    public static float bubbleSpacingY = 15F;
    public static float shooterY = 220F;
    public static float shooterRadius = 10F;
    public static float aimLength = 100F;
    public static float aimWidth = 20F;
    public static float aimPadding = 15F;
    public static float bottomBarY = 380F;
    public static float bottomBarPadding = 15F;
    public static float dropSpeed = 0.5F;
    public static int maxBubbles = 100;
    /**
     * Shake and combo values all start at zero.
     */
    public static float shakeX = 0F;
    public static float shakeY = 0F;
    public static float shakeAmount = 0F;
    public static float shakeDecay = 0F;
    public static int comboCount = 0;
    public static float comboBonus = 0F;
    public static float popAngle = -6F;
    public static float popOffsetX = 0F;
    public static float popOffsetY = 15F;
    /**
     * A key string; the current, completed, target-reached, no-moves and upper-layer keys follow
     * the same upper-case pattern but are set in the static block.
     */
    public static String closedLevelFont = "CLOSED_LEVEL_FONT";
    public static int closedLevelFontSize = 16;
    /**
     * Fields declared without a value, from here down to footerSpacingY, stay null, 0 or false
     * until the static block assigns them.
     */
    public static com.badlogic.gdx.graphics.b closedLevelFontColor;
    public static com.badlogic.gdx.graphics.b closedLevelShadowColor;
    public static float closedLevelShadowOffset;
    public static float closedLevelShadowX;
    public static float closedLevelShadowY;
    public static float closedLevelOutline;
    public static float closedLevelLineHeight;
    public static String currentLevelFont;
    public static int currentLevelFontSize;
    public static com.badlogic.gdx.graphics.b currentLevelFontColor;
    public static com.badlogic.gdx.graphics.b currentLevelShadowColor;
    public static float currentLevelShadowOffset;
    public static float currentLevelShadowX;
    public static float currentLevelShadowY;
    public static float currentLevelOutline;
    public static float currentLevelLineHeight;
    public static String completedLevelFont;
    public static int completedLevelFontSize;
    public static com.badlogic.gdx.graphics.b completedLevelFontColor;
    public static com.badlogic.gdx.graphics.b completedLevelShadowColor;
    public static float completedLevelShadowOffset;
    public static int levelStep;
    public static int levelSpacing;
    public static float levelScale;
    /**
     * levelMapTop copies levelMapY (635) once at init, so moving levelMapY later does not move
     * levelMapTop.
     */
    public static float levelMapX;
    public static float levelMapY;
    public static float levelMapHeight;
    public static float levelMapBottom;
    public static float levelMapPadding;
    public static float levelMapTop;
    public static float levelMapOffsetX;
    public static float levelMapWidth;
    public static float levelMapOffsetY;
    public static float levelMapMidX;
    public static float levelMapMidOffsetX;
    public static float levelMapHigh;
    public static float levelMapHighOffsetX;
    public static float levelMapLow;
    public static float levelMapLowOffsetX;
    public static float levelMapDotSize;
    public static int levelMapDotCount;
    public static String targetReachedFont;
    public static int targetReachedFontSize;
    public static com.badlogic.gdx.graphics.b targetReachedColor;
    public static com.badlogic.gdx.graphics.b targetReachedShadowColor;
    public static float targetReachedOutline;
    public static String noMovesFont;
    public static int noMovesLineCount;
    public static int noMovesFontSize;
    public static com.badlogic.gdx.graphics.b noMovesFontColor;
    public static com.badlogic.gdx.graphics.b noMovesShadowColor;
    public static float noMovesOutline;
    public static float noMovesShadowX;
    public static float noMovesShadowY;
    public static float noMovesX;
    public static float noMovesY;
    public static float noMovesWidth;
    public static float noMovesHeight;
    public static float noMovesPadding;
    public static float noMovesBottom;
    /**
     * Each of the four upper-layer text groups has a key string, a step or offset, a size, an
     * outline and two b colors; the target, score and won groups share size 22 and outline 3,
     * while the level group uses size 32 and no outline.
     */
    public static String upperLayerCurrentLevel;
    public static int upperLayerCurrentLevelOffset;
    public static int upperLayerCurrentLevelSize;
    public static float upperLayerCurrentLevelOutline;
    public static com.badlogic.gdx.graphics.b upperLayerCurrentLevelColor;
    public static com.badlogic.gdx.graphics.b upperLayerCurrentLevelShadowColor;
    public static String upperLayerTargetScore;
    public static int upperLayerTargetScoreStep;
    public static int upperLayerTargetScoreSize;
    public static float upperLayerTargetScoreOutline;
    public static com.badlogic.gdx.graphics.b upperLayerTargetScoreColor;
    public static com.badlogic.gdx.graphics.b upperLayerTargetScoreShadowColor;
    public static String upperLayerCurrentScore;
    public static int upperLayerCurrentScoreStep;
    public static int upperLayerCurrentScoreSize;
    public static float upperLayerCurrentScoreOutline;
    public static com.badlogic.gdx.graphics.b upperLayerCurrentScoreColor;
    public static com.badlogic.gdx.graphics.b upperLayerCurrentScoreShadowColor;
    public static String upperLayerCurrentScoreWon;
    public static int upperLayerCurrentScoreWonStep;
    public static int upperLayerCurrentScoreWonSize;
    public static float upperLayerCurrentScoreWonOutline;
    public static com.badlogic.gdx.graphics.b upperLayerCurrentScoreWonColor;
    public static com.badlogic.gdx.graphics.b upperLayerCurrentScoreWonShadowColor;
    /**
     * The upper layer sits at 110, 440 on the design size; its label and score rows are derived
     * from upperLayerY in the static block.
     */
    public static boolean showUpperLayer = true;
    public static int upperLayerColumns = 2;
    public static float upperLayerX = 110F;
    public static float upperLayerY = 440F;
    public static float upperLayerPadding = 40F;
    public static float upperLayerLabelY;
    public static float upperLayerWidth;
    public static float upperLayerScoreY;
    public static float upperLayerScoreOffset;
    public static float upperLayerScoreHeight;
    /**
     * Every button color field is set to b.c in the static block.
     */
    public static com.badlogic.gdx.graphics.b buttonColor;
    public static int buttonSize;
    public static float buttonOutline;
    public static com.badlogic.gdx.graphics.b buttonShadowColor;
    public static float buttonX;
    public static com.badlogic.gdx.graphics.b buttonTextColor;
    public static int buttonTextSize;
    public static float buttonTextScale;
    public static com.badlogic.gdx.graphics.b buttonBorderColor;
    public static float buttonY;
    public static com.badlogic.gdx.graphics.b buttonHighlightColor;
    public static int buttonHighlightSize;
    public static float buttonHighlightScale;
    public static com.badlogic.gdx.graphics.b buttonHighlightBorderColor;
    public static float buttonOffset;
    public static float buttonWidth;
    public static boolean showButtons;
    /**
     * footerBottom copies footerTop (590) at init; the footer grid is 2 columns by 3 rows, six
     * cells, spaced 10 apart.
     */
    public static float footerY;
    public static float footerTop;
    public static float footerPadding;
    public static float footerBottom;
    public static float footerWidth;
    public static boolean showFooter;
    public static float footerScale;
    public static float footerHeight;
    public static int footerColumns;
    public static int footerRows;
    public static int footerSpacingX;
    public static int footerSpacingY;
    /**
     * Level map layout on the 480x800 design: icon and label offsets, how many icons stay built
     * around the view, and the button row along the bottom edge.
     */
    public static int VISIBLE_LEVELS = 12;
    /**
     * MAP_VIEW_HEIGHT equals the 800 design height; every icon and label offset below is 0 except
     * the three label y offsets of 2.
     */
    public static float MAP_VIEW_HEIGHT = 800F;
    public static float MAP_OVERSCROLL = 1F;
    public static float SOON_TEXT_OFFSET = 0F;
    public static float SOON_TEXT_Y = 40F;
    public static float LEVEL_ICON_OFFSET_X = 0F;
    public static float LEVEL_ICON_OFFSET_Y = 0F;
    public static float COMPLETE_ICON_X = 0F;
    public static float COMPLETE_ICON_Y = 0F;
    public static float CLOSED_ICON_X = 0F;
    public static float CLOSED_ICON_Y = 0F;
    public static float CURRENT_ICON_X = 0F;
    public static float CURRENT_ICON_Y = 0F;
    public static float COMPLETE_LABEL_OFFSET_X = 0F;
    public static float COMPLETE_LABEL_OFFSET_Y = 2F;
    public static float CLOSED_LABEL_OFFSET_X = 0F;
    public static float CLOSED_LABEL_OFFSET_Y = 2F;
    public static float CURRENT_LABEL_OFFSET_X = 0F;
    public static float CURRENT_LABEL_OFFSET_Y = 2F;
    /**
     * All four buttons share y = 16; share and audio sit 80 apart (16, 96), as do adsFree and rate
     * (320, 400).
     */
    public static float shareButtonX = 16F;
    public static float shareButtonY = 16F;
    public static float audioButtonX = 96F;
    public static float audioButtonY = 16F;
    public static float adsFreeButtonX = 320F;
    public static float adsFreeButtonY = 16F;
    public static float rateButtonX = 400F;
    public static float rateButtonY = 16F;
    /**
     * Feature switches, all on except debugOverlay.
     */
    public static boolean adsFreeEnabled = true;
    public static boolean rateEnabled = true;
    public static boolean clickSoundsEnabled = true;
    public static boolean crossPromoEnabled = true;
    public static boolean debugOverlay = false;

    static 
    {
        // Derived once: 800 - 200 = 600 here and 480 - 40 = 440 on the next line; changing
        // screenHeight or screenWidth later does not update them.
        gameAreaHeight = screenHeight - 200F;
        gameAreaWidth = screenWidth - 40F;
        // The closed, current and completed level styles all take b.c as font color, size 16 and
        // shadow offset 2, each with its own shadow color.
        closedLevelFontColor = com.badlogic.gdx.graphics.b.c;
        closedLevelShadowColor = new com.badlogic.gdx.graphics.b(0.39215687F, 0.105882354F, 0.62352943F, 1.0F);
        closedLevelShadowOffset = 2.0F;
        closedLevelShadowX = 0.0F;
        // Shadow y is -5 for closed and -6 for current, with line heights of 16 and 19.
        closedLevelShadowY = -5F;
        closedLevelOutline = 0.0F;
        closedLevelLineHeight = 16F;
        currentLevelFont = "CURRENT_LEVEL_FONT";
        currentLevelFontSize = 16;
        currentLevelFontColor = com.badlogic.gdx.graphics.b.c;
        currentLevelShadowColor = new com.badlogic.gdx.graphics.b(0.6392157F, 0.3647059F, 0.13725491F, 1.0F);
        currentLevelShadowOffset = 2.0F;
        currentLevelShadowX = 0.0F;
        currentLevelShadowY = -6F;
        currentLevelOutline = 0.0F;
        currentLevelLineHeight = 19F;
        completedLevelFont = "COMPLETED_LEVEL_FONT";
        completedLevelFontSize = 16;
        completedLevelFontColor = com.badlogic.gdx.graphics.b.c;
        completedLevelShadowColor = new com.badlogic.gdx.graphics.b(0.68235296F, 0.05882353F, 0.4392157F, 1.0F);
        completedLevelShadowOffset = 2.0F;
        levelStep = 1;
        levelSpacing = 18;
        levelScale = 3.2F;
        // Level map positions are literals for the design size; only levelMapTop is taken from
        // another field.
        levelMapX = 270F;
        levelMapY = 635F;
        levelMapHeight = 148F;
        levelMapBottom = 630F;
        levelMapPadding = 40F;
        // Copied, not linked: levelMapTop stays 635 if levelMapY changes later.
        levelMapTop = levelMapY;
        levelMapOffsetX = 0.0F;
        levelMapWidth = 200F;
        levelMapOffsetY = 0.0F;
        levelMapMidX = 260F;
        levelMapMidOffsetX = 0.0F;
        levelMapHigh = 300F;
        levelMapHighOffsetX = 0.0F;
        levelMapLow = 220F;
        levelMapLowOffsetX = 0.0F;
        levelMapDotSize = 5F;
        levelMapDotCount = 1;
        targetReachedFont = "TARGET_REACHED_FONT";
        targetReachedFontSize = 22;
        targetReachedColor = com.badlogic.gdx.graphics.b.c;
        // Target-reached and no-moves text share font size 22, b.c for the text and b.b for the
        // shadow.
        targetReachedShadowColor = com.badlogic.gdx.graphics.b.b;
        targetReachedOutline = 0.0F;
        noMovesFont = "NO_MOVES_FONT";
        noMovesLineCount = 1;
        noMovesFontSize = 22;
        noMovesFontColor = com.badlogic.gdx.graphics.b.c;
        noMovesShadowColor = com.badlogic.gdx.graphics.b.b;
        noMovesOutline = 0.0F;
        noMovesShadowX = 10F;
        noMovesShadowY = 10F;
        noMovesX = 230F;
        noMovesY = -32F;
        noMovesWidth = 45F;
        // The no-moves box values are fixed numbers for the 480 by 800 design, not derived from
        // screenWidth or screenHeight.
        noMovesHeight = 83F;
        noMovesPadding = 102F;
        noMovesBottom = 368F;
        upperLayerCurrentLevel = "UPPER_LAYER_CURRENT_LEVEL";
        upperLayerCurrentLevelOffset = 0;
        upperLayerCurrentLevelSize = 32;
        upperLayerCurrentLevelOutline = 0.0F;
        // Opaque, so the level number shows in the upper layer.
        upperLayerCurrentLevelColor = new com.badlogic.gdx.graphics.b(0.27450982F, 0.25490198F, 0.4862745F, 1.0F);
        // Same four floats as the text color above.
        upperLayerCurrentLevelShadowColor = new com.badlogic.gdx.graphics.b(0.27450982F, 0.25490198F, 0.4862745F, 1.0F);
        upperLayerTargetScore = "UPPER_LAYER_TARGET_SCORE";
        upperLayerTargetScoreStep = 1;
        upperLayerTargetScoreSize = 22;
        upperLayerTargetScoreOutline = 3F;
        upperLayerTargetScoreColor = new com.badlogic.gdx.graphics.b(0.99607843F, 0.85490197F, 0.18431373F, 1.0F);
        // The target, score and won shadows use one set of four floats, and target and won share
        // one text color; only the current score text uses b.c.
        upperLayerTargetScoreShadowColor = new com.badlogic.gdx.graphics.b(0.24705882F, 0.03137255F, 0.5372549F, 1.0F);
        upperLayerCurrentScore = "UPPER_LAYER_CURRENT_SCORE";
        upperLayerCurrentScoreStep = 1;
        upperLayerCurrentScoreSize = 22;
        upperLayerCurrentScoreOutline = 3F;
        upperLayerCurrentScoreColor = com.badlogic.gdx.graphics.b.c;
        upperLayerCurrentScoreShadowColor = new com.badlogic.gdx.graphics.b(0.24705882F, 0.03137255F, 0.5372549F, 1.0F);
        upperLayerCurrentScoreWon = "UPPER_LAYER_CURRENT_SCORE_WON";
        upperLayerCurrentScoreWonStep = 1;
        upperLayerCurrentScoreWonSize = 22;
        upperLayerCurrentScoreWonOutline = 3F;
        upperLayerCurrentScoreWonColor = new com.badlogic.gdx.graphics.b(0.99607843F, 0.85490197F, 0.18431373F, 1.0F);
        upperLayerCurrentScoreWonShadowColor = new com.badlogic.gdx.graphics.b(0.24705882F, 0.03137255F, 0.5372549F, 1.0F);
        // Both rows derive from upperLayerY, 440 + 115 = 555, computed once here.
        upperLayerLabelY = upperLayerY + 115F;
        upperLayerWidth = 235F;
        upperLayerScoreY = upperLayerY + 115F;
        upperLayerScoreOffset = 35F;
        upperLayerScoreHeight = 70F;
        buttonColor = com.badlogic.gdx.graphics.b.c;
        buttonSize = 60;
        buttonOutline = 2.0F;
        buttonShadowColor = com.badlogic.gdx.graphics.b.c;
        buttonX = 175F;
        buttonTextColor = com.badlogic.gdx.graphics.b.c;
        buttonTextSize = 30;
        buttonTextScale = 1.0F;
        buttonBorderColor = com.badlogic.gdx.graphics.b.c;
        buttonY = 215F;
        buttonHighlightColor = com.badlogic.gdx.graphics.b.c;
        buttonHighlightSize = 34;
        buttonHighlightScale = 1.0F;
        buttonHighlightBorderColor = com.badlogic.gdx.graphics.b.c;
        buttonOffset = 0.0F;
        buttonWidth = 270F;
        showButtons = true;
        footerY = 255F;
        footerTop = 590F;
        footerPadding = 35F;
        // footerBottom is copied from footerTop, 590, at this point only.
        footerBottom = footerTop;
        footerWidth = 150F;
        showFooter = true;
        footerScale = 0.75F;
        footerHeight = 240F;
        // 2 columns by 3 rows gives six footer cells.
        footerColumns = 2;
        footerRows = 3;
        footerSpacingX = 10;
        footerSpacingY = 10;
    }
}
