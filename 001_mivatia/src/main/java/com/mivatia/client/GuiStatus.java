/*
 * Status screen that shows the player's six attributes, spends training points on them and derives
 * combat figures, all read through reflection from JRMCoreH and the npcdbc classes. Handles are
 * static fields resolved once by resolveJRMC, which chains resolveNpcdbc; a member that cannot be
 * found stays null and its dependent value falls back to a neutral default. refreshStats copies
 * the JRMC statics into instance fields, resolves names and form, then runs computeCombatStats, at
 * construction, every tenth update and after each upgrade. Each frame, drawing records button
 * rectangles and tooltip regions that the click handler and the final tooltip pass read back.
 */
package com.mivatia.client;

import com.mivatia.internal.CrowStatCost;
import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketStatUpgrade;

import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Implements GuiYesNoCallback so that the GuiConfirmOpenLink opened by the store button reports
 * its answer back to func_73878_a, which checks for STORE_LINK_ID.
 */
public class GuiStatus extends GuiScreen implements GuiYesNoCallback {

    // ── Stats ─────────────────────────────────────────────────────────────────
    private static final String[] STAT_NAMES  = {"STR","DEX","CON","WIL","MND","SPI"};
    /**
     * ARGB colors in the same order as STAT_NAMES; each index is used for the row label, the
     * filled dots under it and the radar label of that stat.
     */
    private static final int[]    STAT_COLORS = {0xFFFF4444,0xFF55EE55,0xFFFFAA00,0xFFAA55FF,0xFF44FFEE,0xFF55AAFF};

    /**
     * One icon per stat, built from STAT_NAMES in the static block, so a renamed stat also needs a
     * texture named STATS_<name>.png under the "crow" domain.
     */
    private static final net.minecraft.util.ResourceLocation[] STAT_ICONS =
        new net.minecraft.util.ResourceLocation[STAT_NAMES.length];
    static {
        for (int i = 0; i < STAT_NAMES.length; i++)
            STAT_ICONS[i] = new net.minecraft.util.ResourceLocation(
                "crow", "outros/gui/stats/STATS_" + STAT_NAMES[i] + ".png");
    }
    /**
     * Value at which a radar axis reaches its full radius and a row shows all ten dots; larger
     * values are clamped on the radar. Public and static, so a change applies to every instance of
     * the screen.
     */
    public static int radarMax  = 20000;
    /**
     * Upgrade cap: a stat at or above it shows MAX, gets no cost line and refuses clicks, and the
     * optimistic local update never raises a value past it.
     */
    public static int statLimit = 20000;

    /**
     * Points added per click for each multiplier step; multiplierIdx selects one and is also the
     * index passed to CrowStatCost.costForMultiplier, so amount and cost stay aligned by position.
     */
    private static final int[] MULTIPLIERS = {1, 10, 100, 1000};

    // ── JRMC reflection ───────────────────────────────────────────────────────
    private static final int[]    JRMC_IDX  = {0,1,2,3,4,5};
    private static final String[] NBT_KEYS  = {"jrmcStrI","jrmcDexI","jrmcCnsI","jrmcWilI","jrmcIntI","jrmcCncI"};
    /**
     * Static fields of JRMCoreH read with a null receiver; each stays null when resolveJRMC cannot
     * find it, and every read checks for null first.
     */
    private static java.lang.reflect.Field fPlyrAttrbts = null, fCurTP = null,            fCurRelease = null,
            fCurBody = null,    fMaxBody = null,        fCurEnergy = null,
            fMaxEnergy = null,  fCurStamina = null,     fMaxStamina = null,
            fRace = null,       fJRMCClass = null,      fState = null, fState2 = null;

    // ── JRMC formulas ─────────────────────────────────────────────────────────
    private static java.lang.reflect.Method mStat = null,
            mWeightPerc = null, mSpdFrm = null,      mStatInc = null, mGetPlyrLevel = null;

    // modified stat computation: state/race effects + attack bonuses + fusion
    private static java.lang.reflect.Field  fPlyrSkillX = null, fPlyrSkills = null;
    /**
     * Of the getPlayerAttribute overloads, the one with the most parameters; computeModifiedAttr
     * uses it only when that count is 19.
     */
    private static java.lang.reflect.Method mGetPlayerAttribute = null,
            mStusEfctsMe = null, mGetArcRsrv = null, mIsFused = null;

    /**
     * One of the handles computeModifiedAttr requires; if it or any of the others is missing, STR,
     * DEX and WIL show their raw values.
     */
    private static java.lang.reflect.Method mGetMajinAbsorption = null;
    private static java.lang.reflect.Field fPwrtyp = null,  fWeightOn = null, fAlign = null, fRaces = null;

    // localized display names and skill levels
    private static java.lang.reflect.Method mCl = null, mTrl = null, mSklLvl1 = null,
            mSklLvl3 = null, mSklLvlKiBs = null, mIsPwrChakra = null, mStatMindC = null;

    /**
     * Returns a '|'-separated string whose entries jrmcaBonusLines turns into tooltip lines.
     */
    private static java.lang.reflect.Method mGetBonusAttr = null;

    // deep-info reflection (raw strings) for the stat tooltips
    private static java.lang.reflect.Method mGetFormMasteryData = null, mAttrNms = null,
            mGetFormMasteryValue = null, mGetFormID = null;

    /**
     * fAttrDsc is read as a String[][] whose row 1 holds descriptions; fRaceClassMulti as a nested
     * array indexed by race, class and stat.
     */
    private static java.lang.reflect.Field  fAttrDsc = null,
            fRaceClassMulti = null, fJrmcaBonusOn = null, fStatPasDef = null,
            fTransNmsM = null, fTrans = null;

    /**
     * Set before any lookup, so resolution is attempted once per class load even when JRMCoreH is
     * absent; handles are never looked up again.
     */
    private static boolean jrmcResolved = false;

    // ── DBC Addon reflection ──────────────────────────────────────────────────
    private static boolean npcdbcResolved = false;
    /**
     * npcdbc handles filled by resolveNpcdbc; mDbcGetClient is invoked statically to get the
     * client data object from which the bonus container and form level are read.
     */
    private static java.lang.reflect.Method mDbcGetClient = null,
            mDbcGetForm   = null,
            mGetClientDBCInfo  = null,   mInfoIsInCustomForm = null, mInfoGetCurrentForm = null,
            mInfoGetFormColorCode = null, mFormGetMenuName = null,   mFormGetAttributeMulti = null;
    private static java.lang.reflect.Field  fDbcAddonFormLevel = null,  fDbcBonus = null;

    private static java.lang.reflect.Field  fFormMastery = null;
    /**
     * Bonus handles: calculateTotals plus getMultiplicative give the combined multiplier, the
     * others the raw percentage, the flat amount and the map of individual bonuses.
     */
    private static java.lang.reflect.Method mMasteryCalcMulti = null,
            mBonusGetMulti = null,  mBonusGetFlat = null,
            mBonusCalcTotals = null, mTotalsGetMultiplic = null,
            mBonusGetCurrent = null;

    /**
     * Fields and getter of each individual bonus object, used to label and format one line per
     * bonus in addonBonusLines.
     */
    private static java.lang.reflect.Field  fPbName = null,  fPbType = null;
    private static java.lang.reflect.Method mPbGetValues = null;

    // form attribute advanced-config tooltip (own form stats block)
    private static java.lang.reflect.Field  fFormAdvanced = null;
    /**
     * Handles on the form's advanced settings; isStatEnabled gates the block that
     * formAdvancedLines adds to each combat tooltip.
     */
    private static java.lang.reflect.Method mAdvIsStatEnabled = null, mAdvGetStatBonus = null,
    mAdvGetStatMulti = null;

    // charging-DEX data from the DBC Addon ClientCache
    private static java.lang.reflect.Field  fHasChargingDex = null,
            fChargingDexValues = null;

    // ── State ─────────────────────────────────────────────────────────────────
    private final int[] statValues = new int[6];

    /**
     * Copied from curTP on each refresh and lowered locally by an upgrade click until the next
     * refresh or server sync replaces it.
     */
    private int availablePoints;

    /**
     * Index into MULTIPLIERS; the multiplier button advances it modulo the array length, so it
     * cycles 0, 1, 2, 3, 0.
     */
    private int multiplierIdx = 0;

    /**
     * Player level from getPlayerLevel over the raw stat array; shown as NV in the info box.
     */
    private int level        = 0;
    /**
     * Release as a whole percentage; the damage and defense formulas multiply by curRelease *
     * 0.01, so 50 halves a value.
     */
    private int curRelease   = 0;
    // campos preenchidos por computeCombatStats para os tooltips
    private long statDamage  = 0;   // dano físico
    private long statMagic   = 0;   // dano de ki
    private long statDefense = 0;   // defesa ativa
    private int  statHealth  = 0;   // vida
    private int  statStamina = 0;   // stamina
    private int  statMana    = 0;   // ki máximo
    private int  statSpeed   = 0;   // velocidade de corrida (%)
    private int  statFlying  = 0;   // velocidade de voo (%)

    private int curBody   = 0;      // HP atual
    private int maxBody   = 0;      // HP máximo
    private int curEnergy = 0;      // Ki atual
    private int maxEnergy = 0;      // Ki máximo
    private int curStamina = 0;     // stamina atual
    private int maxStamina = 0;     // stamina máxima

    /**
     * Indices into the JRMC race and class tables, used for names, the race-class multiplier and
     * every formula call.
     */
    private int     jrmcRace = 0, jrmcCls = 0;
    private int     jrmcState = 0, jrmcState2 = 0;
    /**
     * Power type, starting at 1; type 1 enables the skill bonuses in melee and defense, and type 2
     * counts as chakra when isPowerTypeChakra cannot be called.
     */
    private int  jrmcPwrtyp = 1;
    private boolean jrmcFused = false;
    /**
     * Set only by resolveFormInfo when the npcdbc info reports a custom form with a menu name; it
     * gates the form and mastery multipliers in the tooltips.
     */
    private boolean inCustomForm = false;
    /**
     * Mastery level of the current form: the addon form level for a custom form, otherwise the
     * second field of the JRMC mastery string.
     */
    private float   formMasteryLevel = 0f;
    private String  formColorCode    = "";
    /**
     * Defaults shown until a lookup succeeds; the resolvers return these same placeholders on
     * failure.
     */
    private String	raceName = "—", className = "—", formName = "Base", alignName = "Neutro";

    /**
     * modifiedAttr holds STR, DEX and WIL after getPlayerAttribute and the raw value for the rest;
     * displayedAttr adds the addon multiplier, percentage and flat bonus on top of the other
     * three; attrMulti is displayed divided by raw.
     */
    private final int[]   modifiedAttr = new int[6];
    private final int[]   displayedAttr = new int[6];
    private final float[] attrMulti     = new float[6];

    /**
     * Percentage derived from how far the modified CON exceeds the raw CON; 0 when it does not.
     */
    private int dmgReduction = 0;

    /**
     * Percent lost to worn weight for STR (melee) and DEX (defense, speed), taken from weightPerc
     * factors 0 and 1.
     */
    private int weightRedStr = 0, weightRedDex = 0;

    /**
     * Per-level increments from statInc, shown in the tooltips only when positive.
     */
    private float incDamage = 0f, incDef = 0f, incHealth = 0f, incMagic = 0f, incMana = 0f;

    /**
     * Formula results at full release, kept for the tooltips alongside the release-scaled totals.
     */
    private long meleeBase = 0, defStatBase = 0, kiBase = 0;

    /**
     * Active, passive and charging defense; statDefense takes the active value.
     */
    private long defActive = 0, defPassive = 0, defCharging = 0;

    /**
     * Skill parts of melee, defense and max ki, shown as separate tooltip lines.
     */
    private long meleeSkillBonus = 0, defSkillBonus = 0, maxKiSkillBonus = 0;

    /**
     * Copied from the npcdbc client cache each refresh; charging defense is computed and shown
     * only when it is true.
     */
    private boolean hasChargingDex = false;
    /**
     * Parallel lists rebuilt each frame: the rectangle {x, y, w, h} at index i goes with the lines
     * at index i, and drawHoverTooltips checks them from last to first.
     */
    private final java.util.List<int[]>        tipRects = new java.util.ArrayList<>();
    private final java.util.List<java.util.List<String>> tipTexts = new java.util.ArrayList<>();
    /**
     * Empty or null line lists are dropped, so a region with nothing to say never claims the
     * hover.
     */
    private void addTip(int x,int y,int w,int h,java.util.List<String> lines){
        if (lines==null||lines.isEmpty()) return;
        tipRects.add(new int[]{x,y,w,h}); tipTexts.add(lines);
    }

    /**
     * Target state of the info box; infoExpandProgress moves toward it by ANIM_STEP per update, so
     * a full open or close takes ten updates.
     */
    private boolean infoExpanded = false;
    private float   infoExpandProgress = 0f;
    private static final float ANIM_STEP = 0.10f;
    /**
     * Theme colors start with these defaults and are replaced by applyTheme whenever the cosmetic
     * background id changes.
     */
    private int C_BG         = 0xFF0A0600;
    private int C_PANEL      = 0xCC0E0600;
    private int C_SECTION    = 0xFF1A0B00;
    private int C_DIVIDER    = 0xFFCC5500;
    private int C_DIVIDER_LT = 0xFFFF8833;
    private int C_ACCENT     = 0xFFFF6600;
    private int C_AMBER      = 0xFFDD4400;
    private int C_GRAY       = 0xFF997755;
    private int C_BTN        = 0xFF140800;
    private int C_BTN_HOV    = 0xCC3A1800;
    /**
     * Copies the default divider color only at construction; applyTheme then sets it from its own
     * theme field, so it does not follow C_DIVIDER_LT afterward.
     */
    private int C_BTN_BD      = C_DIVIDER_LT;
    private static final int C_WHITE     = 0xFFFFFFFF;
    private static final int C_DARK_GRAY = 0xFF333333;

    /**
     * Copies every themed color from the BgTheme; the two static colors below the list are never
     * themed.
     */
    private void applyTheme(com.mivatia.cosmetic.BgTheme t) {
        C_BG          = t.bgFallback;
        C_PANEL       = t.panelOverlay;
        C_SECTION     = t.sectionHdr;
        C_DIVIDER     = t.divider;
        C_DIVIDER_LT  = t.dividerLt;
        C_ACCENT      = t.textAccent;
        C_AMBER       = t.textAmber;
        C_GRAY        = t.textGray;
        C_BTN         = t.btnNeutral;
        C_BTN_HOV     = t.btnHov;
        C_BTN_BD       = t.btnSaveBd;
    }
    /**
     * Model spin in degrees, changed by dragging in the right panel; isDragging and lastDragX
     * carry the drag between move events.
     */
    private float playerRotation = 0f;
    private boolean isDragging   = false;
    private int lastDragX        = 0;
    /**
     * Column bounds computed in func_73866_w_ from the screen width and used by every panel
     * drawer.
     */
    private int leftW, centerX, centerW, rightX, rightW;
    private static final int TOP_BAR_H = 34;
    /**
     * Bounds of the multiplier button from the last drawn frame, read by the click handler.
     */
    private int multBtnX, multBtnY, multBtnW, multBtnH;

    private final GuiNav nav = new GuiNav();

    private static final net.minecraft.util.ResourceLocation STORE_LOGO =
        new net.minecraft.util.ResourceLocation("crow", "textures/gui/logo_loja.png");
    /**
     * Mutable so setRemoteConfig can replace it; shown in the store tooltip and opened after
     * confirmation.
     */
    private static       String STORE_URL = "https://shop.example/loja";

    /**
     * Id given to GuiConfirmOpenLink and checked in the confirm callback, so only that dialog
     * opens the browser.
     */
    private static final int STORE_LINK_ID = 77;

    /**
     * Store button bounds from the last frame; drawStoreSection sets the width to 0 when the
     * section is too small, which disables the click test.
     */
    private int storeBtnX, storeBtnY, storeBtnW, storeBtnH;

    /**
     * Replaces the store URL only when a non-blank one is given, trimmed; a null list clears the
     * info lines, otherwise the given list object is stored and read on every frame.
     */
    public static void setRemoteConfig(String storeUrl, java.util.List<String> lines) {
        if (storeUrl != null && !storeUrl.trim().isEmpty()) STORE_URL = storeUrl.trim();
        infoLines = lines != null ? lines : new java.util.ArrayList<>();
    }

    /**
     * Lines shown in the scrollable list at the bottom of the fully expanded info box.
     */
    private static java.util.List<String> infoLines = new java.util.ArrayList<>();

    private int infoBtnX, infoBtnY, infoBtnW, infoBtnH;

    /**
     * DBC button bounds; the width is reset to 0 each frame and set again only when
     * DbcCriacao.temDbc() is true, so the click test fails without it.
     */
    private int dbcBtnX, dbcBtnY, dbcBtnW, dbcBtnH;
    /**
     * Scroll offset in pixels of the info list; infoLabelView holds {x, y, w, h, totalHeight} of
     * the list drawn last frame, or null when hidden, and the wheel handler scrolls only inside
     * it.
     */
    private int infoLabelScroll = 0;
    private int[] infoLabelView = null;

    /**
     * Radar vertex positions computed while drawing the chart and reused by the hover test in
     * drawRadarTooltip later in the same frame.
     */
    private final float[] radarVtxX = new float[6];
    private final float[] radarVtxY = new float[6];

    /**
     * Per-row bounds of the + buttons recorded by drawStatRow for the click handler; the width is
     * always STAT_BTN_W.
     */
    private final int[] statBtnX = new int[6];
    private final int[] statBtnY = new int[6];
    private final int[] statBtnH = new int[6];
    private static final int STAT_BTN_W  = 22;

    /**
     * Counts updates; refreshStats runs when it reaches 10, then it resets to 0.
     */
    private int refreshTimer = 0;

    /**
     * Fills the fields from the local JRMC state right away, then asks the server for a sync; a
     * failure to send is ignored so the screen still opens.
     */
    public GuiStatus() {
        refreshStats();

        // Asks the server to sync the authoritative status data.
        try {
            com.mivatia.main.mainRegistry.network.sendToServer(new com.mivatia.network.PacketRequestStatusSync());
        } catch (Throwable ignored) {}
    }

    /**
     * Resolves every JRMCoreH and config handle; each lookup has its own try, so a missing member
     * leaves only its own handle null.
     */
    private static void resolveJRMC() {
        if (jrmcResolved) return;
        jrmcResolved = true;

        Class<?> cls;
        // Returning here also skips resolveNpcdbc, so without JRMCoreH no npcdbc handle is
        // resolved either.
        try { cls = Class.forName("JinRyuu.JRMCore.JRMCoreH"); }
        catch (Exception e) { return; }

        // getField and getMethod find only public members, which is all this code reads.
        try { fPlyrAttrbts = cls.getField("PlyrAttrbts");  } catch (Exception ignored) {}
        try { fCurTP       = cls.getField("curTP");        } catch (Exception ignored) {}
        try { fCurRelease  = cls.getField("curRelease");   } catch (Exception ignored) {}
        try { fCurBody     = cls.getField("curBody");      } catch (Exception ignored) {}
        try { fMaxBody     = cls.getField("maxBody");      } catch (Exception ignored) {}
        try { fCurEnergy   = cls.getField("curEnergy");    } catch (Exception ignored) {}
        try { fMaxEnergy   = cls.getField("maxEnergy");    } catch (Exception ignored) {}
        try { fCurStamina  = cls.getField("curStamina");   } catch (Exception ignored) {}
        try { fMaxStamina  = cls.getField("maxStamina");   } catch (Exception ignored) {}
        try { fRace        = cls.getField("Race");         } catch (Exception ignored) {}
        try { fJRMCClass   = cls.getField("Class");        } catch (Exception ignored) {}
        try { fState       = cls.getField("State");        } catch (Exception ignored) {}
        try { fState2      = cls.getField("State2");       } catch (Exception ignored) {}

        // Core stat formula; the calls pass the player, an index, the power type, a second index,
        // the attribute value, race, class and a float bonus.
        try { mStat        = cls.getMethod("stat",
                net.minecraft.entity.Entity.class, int.class, int.class, int.class, int.class, int.class, int.class, float.class); } catch (Exception ignored) {}
        try { mWeightPerc  = cls.getMethod("weightPerc", int.class);                              } catch (Exception ignored) {}
        try { mSpdFrm      = cls.getMethod("spdFrm", int.class, int.class, float.class,
                boolean.class, boolean.class, int.class, int.class, float.class); } catch (Exception ignored) {}
        try { mStatInc     = cls.getMethod("statInc", int.class, int.class, int.class, int.class, int.class, float.class); } catch (Exception ignored) {}
        try { mGetPlyrLevel = cls.getMethod("getPlayerLevel", int[].class);                       } catch (Exception ignored) {}
        try { fPlyrSkillX  = cls.getField("PlyrSkillX");                                  } catch (Exception ignored) {}
        try { fPlyrSkills  = cls.getField("PlyrSkills");                                  } catch (Exception ignored) {}

        // getPlayerAttribute overloads — pick the one with the most parameters
        for (java.lang.reflect.Method m : cls.getMethods()) {
            // getMethods returns methods in no fixed order, so among overloads with the same
            // parameter count the first one seen is kept.
            if (m.getName().equals("getPlayerAttribute")
                    && (mGetPlayerAttribute == null
                    || m.getParameterTypes().length > mGetPlayerAttribute.getParameterTypes().length)) {
                mGetPlayerAttribute = m;
            }
        }
        try { mStusEfctsMe = cls.getMethod("StusEfctsMe", int.class); } catch (Exception ignored) {}
        try { mGetArcRsrv  = cls.getMethod("getArcRsrv");             } catch (Exception ignored) {}
        try { mIsFused     = cls.getMethod("isFused");                } catch (Exception ignored) {}

        try { mGetMajinAbsorption = cls.getMethod("getMajinAbsorption"); } catch (Exception ignored) {}

        try { fPwrtyp = cls.getField("Pwrtyp"); } catch (Exception ignored) {}
        try { fWeightOn = cls.getField("WeightOn"); } catch (Exception ignored) {}
        try { fAlign    = cls.getField("align");    } catch (Exception ignored) {}
        try { fRaces    = cls.getField("Races");    } catch (Exception ignored) {}

        // deep-info raw lookups (translated at use-site via trl)
        try { fTransNmsM = cls.getField("TransNmsM");                                 } catch (Exception ignored) {}
        try { fTrans     = cls.getField("trans");                                     } catch (Exception ignored) {}

        // localized display names
        try { mCl        = cls.getMethod("cl", int.class);                            } catch (Exception ignored) {}
        try { mTrl       = cls.getMethod("trl", String.class, String.class);          } catch (Exception ignored) {}
        // skill-level bonuses for the combat stat computation
        try { mSklLvl1   = cls.getMethod("SklLvl", int.class);                        } catch (Exception ignored) {}
        // Three-argument SklLvl overload, called with the PlyrSkills array for the chakra bonus.
        try { mSklLvl3   = cls.getMethod("SklLvl", int.class, int.class, String[].class); } catch (Exception ignored) {}
        // Declared with a byte parameter, so the caller casts the power type before invoking.
        try { mSklLvlKiBs= cls.getMethod("SklLvl_KiBs", byte.class);                 } catch (Exception ignored) {}
        // chakra detection (falls back to Pwrtyp when missing)
        try { mIsPwrChakra = cls.getMethod("isPowerTypeChakra");                      } catch (Exception ignored) {}
        try { mStatMindC = cls.getMethod("statMindC"); } catch (Exception ignored) {}

        try { mGetBonusAttr = cls.getMethod("getBonusAttributes", int.class); } catch (Exception ignored) {}

        try { mGetFormMasteryData  = cls.getMethod("getFormMasteryData");                       } catch (Exception ignored) {}
        try { mAttrNms             = cls.getMethod("attrNms", int.class, int.class);            } catch (Exception ignored) {}
        try { fAttrDsc             = cls.getField("attrDsc");                                   } catch (Exception ignored) {}
        // Used by kaiokenMastery together with a form id from getFormID.
        try { mGetFormMasteryValue = cls.getMethod("getFormMasteryValue", net.minecraft.entity.player.EntityPlayer.class, int.class); } catch (Exception ignored) {}
        try { mGetFormID           = cls.getMethod("getFormID", String.class, int.class);       } catch (Exception ignored) {}
        // race/class multiplier: CONFIG_RACES_ATTRIBUTE_MULTI[race][cls][stat]
        try {
            // Holder of the race-class attribute table; if it is absent fRaceClassMulti stays null
            // and the tooltip line is hidden.
            Class<?> races = Class.forName("JinRyuu.JRMCore.server.config.dbc.JGConfigRaces");
            fRaceClassMulti = races.getField("CONFIG_RACES_ATTRIBUTE_MULTI");
        } catch (Exception ignored) {}

        try {
            // StatPasDef scales passive defense; JRMCABonusOn gates jrmcaBonusLines.
            Class<?> cfg = Class.forName("JinRyuu.JRMCore.JRMCoreConfig");
            try { fStatPasDef  = cfg.getField("StatPasDef");   } catch (Exception ignored) {}
            try { fJrmcaBonusOn= cfg.getField("JRMCABonusOn"); } catch (Exception ignored) {}
        } catch (Exception ignored) {}

        // Reached only after JRMCoreH was found.
        resolveNpcdbc();
    }

    /**
     * Resolves the npcdbc handles in independent groups; a missing class skips its group, a
     * missing member leaves only its handle null.
     */
    private static void resolveNpcdbc() {
        if (npcdbcResolved) return;
        npcdbcResolved = true;

        try {
            Class<?> dbcData = Class.forName("kamkeel.npcdbc.data.dbcdata.DBCData");
            try { mDbcGetClient = dbcData.getMethod("getClient"); } catch (Exception ignored) {}
            try { mDbcGetForm = dbcData.getMethod("getForm"); } catch (Exception ignored) {}
            try { fDbcAddonFormLevel = dbcData.getField("addonFormLevel"); } catch (Exception ignored) {}
            try { fDbcBonus = dbcData.getField("bonus"); } catch (Exception ignored) {}
        } catch (Exception ignored) {}

        try {
            Class<?> util = Class.forName("kamkeel.npcdbc.util.PlayerDataUtil");
            mGetClientDBCInfo = util.getMethod("getClientDBCInfo");
        } catch (Exception ignored) {}

        try {
            Class<?> info = Class.forName("kamkeel.npcdbc.data.PlayerDBCInfo");
            Class<?> form = Class.forName("kamkeel.npcdbc.data.form.Form");

            try { mInfoIsInCustomForm = info.getMethod("isInCustomForm"); } catch (Exception ignored) {}
            try { mInfoGetCurrentForm = info.getMethod("getCurrentForm"); } catch (Exception ignored) {}
            try { mInfoGetFormColorCode = info.getMethod("getFormColorCode", form); } catch (Exception ignored) {}
            try { mFormGetMenuName = form.getMethod("getMenuName"); } catch (Exception ignored) {}
            try { mFormGetAttributeMulti = form.getMethod("getAttributeMulti", int.class); } catch (Exception ignored) {}
            try { fFormMastery = form.getField("mastery"); } catch (Exception ignored) {}
            // The mastery method is looked up on the declared type of the mastery field, so it
            // follows whatever class that field declares.
            if (fFormMastery != null) {
                try { mMasteryCalcMulti = fFormMastery.getType().getMethod("calculateMulti", String.class, float.class); } catch (Exception ignored) {}
            }
            try { fFormAdvanced = form.getField("advanced"); } catch (Exception ignored) {}
            // Same approach for the advanced settings type.
            if (fFormAdvanced != null) {
                Class<?> adv = fFormAdvanced.getType();
                try { mAdvIsStatEnabled = adv.getMethod("isStatEnabled", int.class); } catch (Exception ignored) {}
                try { mAdvGetStatBonus  = adv.getMethod("getStatBonus", int.class);  } catch (Exception ignored) {}
                try { mAdvGetStatMulti  = adv.getMethod("getStatMulti", int.class);  } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}

        try {
            // Client cache fields are static and read with a null receiver.
            Class<?> cc = Class.forName("kamkeel.npcdbc.client.ClientCache");
            try { fHasChargingDex      = cc.getField("hasChargingDex");      } catch (Exception ignored) {}
            try { fChargingDexValues   = cc.getField("chargingDexValues");   } catch (Exception ignored) {}
        } catch (Exception ignored) {}

        try {
            Class<?> bonus  = Class.forName("kamkeel.npcdbc.data.dbcdata.DBCDataBonus");
            try { mBonusGetMulti    = bonus.getMethod("getMultiBonusForAttribute", int.class); } catch (Exception ignored) {}
            try { mBonusGetFlat     = bonus.getMethod("getFlatBonusForAttribute", int.class);  } catch (Exception ignored) {}
            try { mBonusCalcTotals  = bonus.getMethod("calculateTotals");                      } catch (Exception ignored) {}
            try { mBonusGetCurrent  = bonus.getMethod("getCurrentBonuses");                    } catch (Exception ignored) {}
            // BonusTotals inner class
            try {
                // Nested class named with '$', the binary name Class.forName expects for inner
                // classes.
                Class<?> totals = Class.forName("kamkeel.npcdbc.data.dbcdata.DBCDataBonus$BonusTotals");
                mTotalsGetMultiplic = totals.getMethod("getMultiplicative", int.class);
            } catch (Exception ignored) {}
        } catch (Exception ignored) {}

        // PlayerBonus — individual addon bonus with name, type, values[]
        try {
            Class<?> pb = Class.forName("kamkeel.npcdbc.data.PlayerBonus");
            try { fPbName   = pb.getField("name");   } catch (Exception ignored) {}
            try { fPbType   = pb.getField("type");   } catch (Exception ignored) {}
            try { mPbGetValues = pb.getMethod("getValues"); } catch (Exception ignored) {}
        } catch (Exception ignored) {}
    }

    /**
     * Invoked with a null receiver as a static getter; a null handle or any failure yields null,
     * which callers treat as no data.
     */
    private Object dbcClient() {
        if (mDbcGetClient == null) return null;
        try { return mDbcGetClient.invoke(null); } catch (Throwable t) { return null; }
    }

    private Object clientDBCInfo() {
        if (mGetClientDBCInfo == null) return null;
        try { return mGetClientDBCInfo.invoke(null); } catch (Throwable t) { return null; }
    }

    /**
     * The bonus container lives in a field of the client data object; null when either is missing.
     */
    private Object bonusContainer() {
        Object dbc = dbcClient();
        if (dbc == null || fDbcBonus == null) return null;
        try { return fDbcBonus.get(dbc); } catch (Throwable t) { return null; }
    }

    /** Multiplicador final de addon: DBCDataBonus.BonusTotals.getMultiplicative(attrId). */
    private float addonMultiplicative(int attrId) {
        // 1 is the neutral fallback; totals are recalculated on every call, which happens for each
        // non-SDW stat on each refresh and for every row tooltip each frame.
        Object b = bonusContainer();
        if (b == null || mBonusCalcTotals == null || mTotalsGetMultiplic == null) return 1f;
        try {
            Object totals = mBonusCalcTotals.invoke(b);
            return ((Number) mTotalsGetMultiplic.invoke(totals, attrId)).floatValue();
        } catch (Throwable t) { return 1f; }
    }

    /** Bônus percentual bruto de addon para o atributo. */
    private float addonMulti(int attrId) {
        Object b = bonusContainer();
        // 0 is the neutral fallback for a percentage bonus.
        if (b == null || mBonusGetMulti == null) return 0f;
        try { return ((Number) mBonusGetMulti.invoke(b, attrId)).floatValue(); }
        catch (Throwable t) { return 0f; }
    }

    /** Flat addon para o atributo. */
    private float addonFlat(int attrId) {
        Object b = bonusContainer();
        // 0 is the neutral fallback for a flat bonus.
        if (b == null || mBonusGetFlat == null) return 0f;
        try { return ((Number) mBonusGetFlat.invoke(b, attrId)).floatValue(); }
        catch (Throwable t) { return 0f; }
    }

    /** Multiplicador de maestria da forma customizada atual. */
    private float formMasteryMulti() {
        // Returns 0 rather than 1 when unavailable; buildStatTooltip shows the line only for
        // values above 0 whose two-decimal rounding is not 1. The query passes "attribute" and the
        // current mastery level to calculateMulti.
        if (!inCustomForm) return 0f;
        Object info = clientDBCInfo();
        if (info == null || mInfoGetCurrentForm == null || fFormMastery == null || mMasteryCalcMulti == null) return 0f;
        try {
            Object form = mInfoGetCurrentForm.invoke(info);
            if (form == null) return 0f;
            Object mastery = fFormMastery.get(form);
            return ((Number) mMasteryCalcMulti.invoke(mastery, "attribute", formMasteryLevel)).floatValue();
        } catch (Throwable t) { return 0f; }
    }

    /** Multiplicador de atributo definido pela própria forma. */
    private float formAttributeMulti(int attrId) {
        // 1 is the neutral fallback when not in a custom form or when the form cannot be read.
        if (!inCustomForm) return 1f;
        Object info = clientDBCInfo();
        if (info == null || mInfoGetCurrentForm == null || mFormGetAttributeMulti == null) return 1f;
        try {
            Object form = mInfoGetCurrentForm.invoke(info);
            if (form == null) return 1f;
            return ((Number) mFormGetAttributeMulti.invoke(form, attrId)).floatValue();
        } catch (Throwable t) { return 1f; }
    }

    /**
     * One line per active bonus with a nonzero value at this stat's slot, formatted by bonus type:
     * 1 as a signed whole number "fixo", 2 as one decimal "% mult", anything else as two decimals
     * with %. With Locale.US a type-2 value of 12.5 gives "+12.5% mult".
     */
    private java.util.List<String> addonBonusLines(int attrId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        Object b = bonusContainer();
        if (b == null || mBonusGetCurrent == null || mPbGetValues == null) return out;
        int idx = bonusIndex(attrId);
        if (idx < 0) return out;
        try {
            Object map = mBonusGetCurrent.invoke(b);
            if (!(map instanceof java.util.Map)) return out;
            for (Object pb : ((java.util.Map<?, ?>) map).values()) {
                float[] vals = (float[]) mPbGetValues.invoke(pb);
                // Bonuses whose value array is too short for the slot are skipped instead of
                // failing.
                if (vals == null || idx >= vals.length || vals[idx] == 0f) continue;
                String name  = fPbName != null ? String.valueOf(fPbName.get(pb)) : "Bônus";
                byte   type  = fPbType != null ? ((Number) fPbType.get(pb)).byteValue() : 0;
                String formatted;
                switch (type) {
                    case 1:  formatted = String.format(java.util.Locale.US, "§a%+.0f fixo", vals[idx]);     break;
                    case 2:  formatted = String.format(java.util.Locale.US, "§a%+.1f%% mult", vals[idx]);   break;
                    default: formatted = String.format(java.util.Locale.US, "§a%+.2f%%", vals[idx]);        break;
                }
                out.add("§8 • §f" + name + ": " + formatted);
            }
        } catch (Throwable ignored) {}
        return out;
    }

    // Maps a stat index to its slot in the PlayerBonus values array.
    private static int bonusIndex(int attrId) {
        // Slot order in the bonus values differs from stat order: CON and WIL swap, SPI moves to
        // 4, and MND (index 4) has no slot, so it gets no bonus lines.
        switch (attrId) {
            case 0:  return 0; // STR
            case 1:  return 1; // DEX
            case 2:  return 3; // CON
            case 3:  return 2; // WIL
            case 5:  return 4; // SPI
            default: return -1; // no slot
        }
    }

    /**
     * Removes a § and the single format character after it, ignoring case; "§6Super §lForm"
     * becomes "Super Form". A null input gives "".
     */
    private static String stripColors(String s) {
        return s == null ? "" : s.replaceAll("(?i)§[0-9A-FK-OR]", "");
    }

    /**
     * Fallback names in STAT_NAMES order.
     */
    private static final String[] STAT_FULL =
            {"Força","Destreza","Constituição","Vontade","Mente","Espírito"};

    /** Translated attribute name via JRMCoreH.attrNms, falls back to PT. */
    private String attrName(int i) {
        // Queries attrNms(1, i); a null or empty result falls back to STAT_FULL.
        if (mAttrNms != null) {
            try {
                String s = (String) mAttrNms.invoke(null, 1, i);
                if (s != null && !s.isEmpty()) return s;
            } catch (Throwable ignored) {}
        }
        return STAT_FULL[i];
    }

    /** Description for an attribute index, via JRMCoreH.attrDsc[1]. */
    private String attrDescription(int i) {
        // Reads row 1 of the description table and translates it; any missing row, index or handle
        // yields "", which callers treat as no description.
        if (fAttrDsc == null) return "";
        try {
            Object o = fAttrDsc.get(null);
            if (!(o instanceof String[][])) return "";
            String[][] arr = (String[][]) o;
            if (arr.length <= 1 || arr[1] == null || i >= arr[1].length || arr[1][i] == null) return "";
            return trl("jrmc", arr[1][i]);
        } catch (Throwable t) { return ""; }
    }

    /**
     * NaN means unavailable and buildStatTooltip hides the line on NaN; an out-of-range race,
     * class or stat makes Array.get throw, which also ends in NaN.
     */
    private double raceClassMulti(int attrIdx) {
        if (fRaceClassMulti == null) return Double.NaN;
        try {
            Object a = fRaceClassMulti.get(null);
            Object b = java.lang.reflect.Array.get(a, jrmcRace);
            Object c = java.lang.reflect.Array.get(b, jrmcCls);
            return ((Number) java.lang.reflect.Array.get(c, attrIdx)).doubleValue();
        } catch (Throwable t) { return Double.NaN; }
    }

    /**
     * Active only when the JRMCABonusOn config flag is true; entries are split on '|', blanks and
     * "n" are dropped and ';' becomes ": ", so "A;5|n" yields a single line showing "A: 5".
     */
    private java.util.List<String> jrmcaBonusLines(int attrIdx) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (fJrmcaBonusOn == null || mGetBonusAttr == null) return out;
        try {
            if (!(Boolean) fJrmcaBonusOn.get(null)) return out;
            String raw = (String) mGetBonusAttr.invoke(null, attrIdx);
            if (raw == null) return out;
            for (String entry : raw.split("\\|")) {
                if (entry == null || entry.trim().isEmpty() || entry.equals("n")) continue;
                out.add("§8 • §f" + entry.replace(";", ": "));
            }
        } catch (Throwable ignored) {}
        return out;
    }

    /**
     * The statId here is not the attribute index: the combat tooltips pass 0, 1, 4, 2, 3, 5, 7 and
     * 11. The block is added only when the current form reports the stat enabled, and inCustomForm
     * is not consulted. A bonus line appears only when nonzero and a multiplier line only when it
     * rounds to something other than 1.00, so 1.004 is hidden and 1.25 shows as ×1.25.
     */
    private java.util.List<String> formAdvancedLines(int statId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        Object info = clientDBCInfo();
        if (info == null || mInfoGetCurrentForm == null || fFormAdvanced == null || mAdvIsStatEnabled == null) return out;
        try {
            Object form = mInfoGetCurrentForm.invoke(info);
            if (form == null) return out;
            Object adv = fFormAdvanced.get(form);
            if (!(Boolean) mAdvIsStatEnabled.invoke(adv, statId)) return out;
            int   bonus = mAdvGetStatBonus != null ? ((Number) mAdvGetStatBonus.invoke(adv, statId)).intValue() : 0;
            float multi = mAdvGetStatMulti != null ? ((Number) mAdvGetStatMulti.invoke(adv, statId)).floatValue(): 1f;
            out.add("§8" + formName + " (forma):");
            if (bonus != 0) out.add("§8 > " + (bonus > 0 ? "§a+" : "§c") + bonus);
            if (round(multi, 2) != 1f) out.add("§8 > " + (multi > 1f ? "§a" : "§c") + "×" + String.format(java.util.Locale.US, "%.2f", multi));
        } catch (Throwable ignored) {}
        return out;
    }

    /**
     * Status effect 5 checked through se, which reads false when the check cannot run.
     */
    private boolean inKaioken() { return se(5); }

    /**
     * -1 marks unavailable, and buildFormTooltip shows the line only for values of 0 or more. The
     * form id is looked up by the name "Kaioken" and the current race.
     */
    private double kaiokenMastery() {
        if (mGetFormID == null || mGetFormMasteryValue == null) return -1;
        net.minecraft.entity.player.EntityPlayer p = net.minecraft.client.Minecraft.func_71410_x().field_71439_g;
        if (p == null) return -1;
        try {
            int id = ((Number) mGetFormID.invoke(null, "Kaioken", jrmcRace)).intValue();
            return ((Number) mGetFormMasteryValue.invoke(null, p, id)).doubleValue();
        } catch (Throwable t) { return -1; }
    }

    /**
     * Shared tooltip head: description only when non-empty, value only above 0, increment only
     * above 0 and rounded to two decimals.
     */
    private java.util.List<String> combatHeader(String title, String desc, long value, float inc) {
        java.util.List<String> t = new java.util.ArrayList<>();
        t.add("§f" + title);
        if (desc != null && !desc.isEmpty()) t.add("§7" + desc);
        if (value > 0) t.add("§7Valor: §f" + numSep(value));
        if (inc  > 0f) t.add("§7Incremento/nível: §a+" + round(inc, 2));
        return t;
    }

    /**
     * Uses the STR description and advanced stat id 0; each extra line appears only when its value
     * is positive.
     */
    private java.util.List<String> buildMeleeTooltip() {
        java.util.List<String> t = combatHeader("Dano Físico", attrDescription(0), statDamage, incDamage);
        if (meleeBase > 0)   t.add("§7Base (100% release): §f" + numSep(meleeBase));
        if (meleeSkillBonus > 0) t.add("§7Bônus de skill: §a+" + numSep(meleeSkillBonus));
        if (weightRedStr > 0) t.add("§7Redução por peso: §c-" + weightRedStr + "%");
        t.addAll(formAdvancedLines(0));
        return t;
    }

    /**
     * Charging defense appears only when the client cache flag is set and the computed value is
     * positive.
     */
    private java.util.List<String> buildDefenseTooltip() {
        java.util.List<String> t = combatHeader("Defesa", attrDescription(1), statDefense, incDef);
        if (defStatBase > 0)    t.add("§7Base (100% release): §f" + numSep(defStatBase));
        if (defPassive > 0)     t.add("§7Defesa passiva: §f" + numSep(defPassive));
        if (hasChargingDex && defCharging > 0) t.add("§7Defesa carregando: §f" + numSep(defCharging));
        if (defSkillBonus > 0)  t.add("§7Proteção de Ki (skill): §a+" + numSep(defSkillBonus));
        if (weightRedDex > 0)   t.add("§7Redução por peso: §c-" + weightRedDex + "%");
        t.addAll(formAdvancedLines(1));
        return t;
    }

    /**
     * Titled Ki or Chakra by power type; uses the WIL description because ki damage is computed
     * from modified WIL.
     */
    private java.util.List<String> buildKiAtkTooltip() {
        java.util.List<String> t = combatHeader("Dano de " + energia(), attrDescription(3), statMagic, incMagic);
        if (kiBase > 0) t.add("§7Base (100% release): §f" + numSep(kiBase));
        t.addAll(formAdvancedLines(4));
        return t;
    }

    /**
     * Health and stamina both use the CON description, as both are computed from CON.
     */
    private java.util.List<String> buildVidaTooltip() {
        java.util.List<String> t = combatHeader("Vida", attrDescription(2), statHealth, incHealth);
        if (dmgReduction > 0) t.add("§7Redução de dano: §a" + dmgReduction + "%");
        t.addAll(formAdvancedLines(2));
        return t;
    }

    /**
     * Passes 0 as the increment, so no increment line is shown.
     */
    private java.util.List<String> buildStaminaTooltip() {
        java.util.List<String> t = combatHeader("Stamina", attrDescription(2), statStamina, 0f);
        t.addAll(formAdvancedLines(3));
        return t;
    }

    private java.util.List<String> buildMaxKiTooltip() {
        java.util.List<String> t = combatHeader(energia(), attrDescription(5), statMana, incMana);
        if (maxKiSkillBonus > 0) t.add("§7Bônus de skill: §a+" + numSep(maxKiSkillBonus));
        t.addAll(formAdvancedLines(5));
        return t;
    }

    /**
     * Run and fly speed pass 0 as the value, so their tooltips never show a Valor line; the
     * percentage already appears in the info box text.
     */
    private java.util.List<String> buildRunTooltip() {
        java.util.List<String> t = combatHeader("Velocidade de corrida", attrDescription(1), 0, 0f);
        if (weightRedDex > 0) t.add("§7Redução por peso: §c-" + weightRedDex + "%");
        t.addAll(formAdvancedLines(7));
        return t;
    }

    private java.util.List<String> buildFlyTooltip() {
        java.util.List<String> t = combatHeader("Velocidade de voo", attrDescription(4), 0, 0f);
        if (weightRedDex > 0) t.add("§7Redução por peso: §c-" + weightRedDex + "%");
        t.addAll(formAdvancedLines(11));
        return t;
    }

    /**
     * Resets the form fields, then prefers the npcdbc custom form and returns early when one is
     * found with a menu name; otherwise it falls back to the JRMC name for race and state and to
     * the JRMC mastery string.
     */
    private void resolveFormInfo() {
        inCustomForm    = false;
        formColorCode   = "";
        formMasteryLevel = 0f;

        Object info = clientDBCInfo();
        if (info != null && mInfoIsInCustomForm != null && mInfoGetCurrentForm != null) {
            try {
                boolean isCustom = (Boolean) mInfoIsInCustomForm.invoke(info);
                if (isCustom) {
                    Object form = mInfoGetCurrentForm.invoke(info);
                    if (form != null && mFormGetMenuName != null) {
                        String menu = (String) mFormGetMenuName.invoke(form);
                        inCustomForm = true;
                        formName     = stripColors(menu);
                        if (mInfoGetFormColorCode != null) {
                            try { formColorCode = (String) mInfoGetFormColorCode.invoke(info, form); } catch (Throwable ignored) {}
                        }
                        Object dbc = dbcClient();
                        if (dbc != null && fDbcAddonFormLevel != null) {
                            try { formMasteryLevel = ((Number) fDbcAddonFormLevel.get(dbc)).floatValue(); } catch (Throwable ignored) {}
                        }
                        // The return skips the fallback below, which would otherwise overwrite
                        // formName and the addon mastery level.
                        return;
                    }
                }
            } catch (Throwable ignored) {}
        }

        // Fallback: no custom form — use the JRMC transformation names.
        formName = resolveFormName(jrmcRace, jrmcState, jrmcState2);
        formMasteryLevel = readDbcFormMastery();
    }

    /**
     * The mastery string is comma-separated and only its second field is used: "3,1.5" gives 1.5;
     * fewer than two fields or an unparsable number give 0.
     */
    private float readDbcFormMastery() {
        if (mGetFormMasteryData == null) return 0f;
        try {
            String data = (String) mGetFormMasteryData.invoke(null);
            if (data == null) return 0f;
            String[] parts = data.split(",");
            if (parts.length < 2) return 0f;
            return Float.parseFloat(parts[1].trim());
        } catch (Throwable t) { return 0f; }
    }

    /**
     * Order matters: raw values and race/state are read first because the name resolvers,
     * resolveFormInfo and computeCombatStats all use them. All reads share one try, so a failing
     * read leaves that field and the ones after it with their previous values.
     */
    private void refreshStats() {
        resolveJRMC();
        try {
            if (fPlyrAttrbts != null) {
                int[] arr = (int[]) fPlyrAttrbts.get(null);
                // Needs at least six entries; a shorter array leaves the previous values.
                if (arr != null && arr.length >= 6) {
                    for (int i = 0; i < 6; i++) statValues[i] = arr[JRMC_IDX[i]];
                }
            }
            if (fCurTP       != null) availablePoints = ((Number) fCurTP.get(null)).intValue();
            if (fCurRelease  != null) curRelease      = ((Number) fCurRelease.get(null)).intValue();
            if (fRace        != null) jrmcRace        = ((Number) fRace.get(null)).intValue();
            if (fJRMCClass   != null) jrmcCls         = ((Number) fJRMCClass.get(null)).intValue();
            if (fState       != null) jrmcState       = ((Number) fState.get(null)).intValue();
            if (fState2      != null) jrmcState2      = ((Number) fState2.get(null)).intValue();
            if (fPwrtyp      != null) jrmcPwrtyp      = ((Number) fPwrtyp.get(null)).intValue();

            if (fCurBody      != null) curBody      = ((Number) fCurBody.get(null)).intValue();
            if (fMaxBody      != null) maxBody      = ((Number) fMaxBody.get(null)).intValue();
            if (fCurEnergy    != null) curEnergy    = ((Number) fCurEnergy.get(null)).intValue();
            if (fMaxEnergy    != null) maxEnergy    = ((Number) fMaxEnergy.get(null)).intValue();
            if (fCurStamina   != null) curStamina   = ((Number) fCurStamina.get(null)).intValue();
            if (fMaxStamina   != null) maxStamina   = ((Number) fMaxStamina.get(null)).intValue();
        } catch (Exception ignored) {}

        // Reset each refresh so a failed call reads as not fused.
        jrmcFused = false;
        if (mIsFused != null) {
            try { jrmcFused = (Boolean) mIsFused.invoke(null); } catch (Exception ignored) {}
        }

        // Race + Class names (localized)
        raceName  = resolveRaceName(jrmcRace);
        className = resolveClassName(jrmcPwrtyp, jrmcCls);
        alignName = resolveAlignName();

        resolveFormInfo();

        computeCombatStats();
    }

    // Localized display helpers — keys via JRMCoreH.trl(modid, key), raw fallback.
    private String trl(String mod, String key) {
        // A null key gives ""; a missing handle or a failing call returns the key untranslated.
        if (mTrl == null || key == null) return key == null ? "" : key;
        try { return (String) mTrl.invoke(null, mod, key); } catch (Throwable t) { return key; }
    }

    private String resolveRaceName(int race) {
        // "—" for a missing table or a negative or out-of-range race.
        if (fRaces == null) return "—";
        try {
            String[] races = (String[]) fRaces.get(null);
            if (races == null || race < 0 || race >= races.length) return "—";
            return trl("jrmc", races[race]);
        } catch (Throwable t) { return "—"; }
    }

    private String resolveClassName(int pwr, int cls) {
        // The class list is fetched per power type through cl, then indexed by class; out of range
        // gives "—".
        if (mCl == null) return "—";
        try {
            String[] classes = (String[]) mCl.invoke(null, pwr);
            if (classes == null || cls < 0 || cls >= classes.length) return "—";
            return trl("jrmc", classes[cls]);
        } catch (Throwable t) { return "—"; }
    }

    /**
     * Clamps to 0..100, then above 66 is Bom, below 33 Maligno, anything else Neutro: 70 gives
     * Bom, 50 Neutro, and -5 clamps to 0 and gives Maligno. A failed read gives Neutro.
     */
    private String resolveAlignName() {
        if (fAlign == null) return "Neutro";
        int a;
        try {
            a = ((Number) fAlign.get(null)).intValue();
            if (a < 0) a = 0; else if (a > 100) a = 100;

            if (a > 66) return "Bom";
        } catch (Throwable t) { return "Neutro"; }
        return (a < 33) ? "Maligno" : "Neutro";
    }

    private String resolveFormName(int race, int state, int state2) {
        // Base only when both states are 0 or below; the name tables are indexed by race and the
        // first state only, trying TransNmsM, then trans, then the generic label.
        if (state <= 0 && state2 <= 0) return "Base";
        String n = readFormArray(fTransNmsM, race, state);   // TransNmsM
        if (isUsableForm(n)) return n;
        n = readFormArray(fTrans, race, state);              // trans (fallback)
        if (isUsableForm(n)) return n;
        return "Transformado";
    }

    /**
     * Null on any missing table, bad index or null entry, so resolveFormName moves on to the next
     * source.
     */
    private String readFormArray(java.lang.reflect.Field f, int race, int state) {
        if (f == null) return null;
        try {
            Object o = f.get(null);
            if (!(o instanceof String[][])) return null;
            String[][] arr = (String[][]) o;
            if (race < 0 || race >= arr.length) return null;
            String[] forms = arr[race];
            if (forms == null || state < 0 || state >= forms.length) return null;
            String raw = forms[state];
            return raw == null ? null : trl("jrmc", raw);   // translated key
        } catch (Throwable t) { return null; }
    }

    /**
     * Null, blank and any string still containing "jinryuujrmcore." count as unusable, so
     * resolveFormName tries the next source.
     */
    private static boolean isUsableForm(String s) {
        return s != null && s.trim().length() > 0 && !s.contains("jinryuujrmcore.");
    }

    /**
     * Needs the stat formula and a client player; otherwise every combat field keeps its previous
     * value. All steps share one try, so an exception stops the remaining steps and leaves their
     * fields unchanged.
     */
    private void computeCombatStats() {
        if (mStat == null) return;
        // Uses the static client instance rather than the screen's own client field, so it also
        // works during the constructor call.
        net.minecraft.entity.player.EntityPlayer p = net.minecraft.client.Minecraft.func_71410_x().field_71439_g;
        if (p == null) return;
        try {
            // weightPerc gives a remaining fraction and the reduction is its complement in whole
            // percent, so 0.75 gives 25. Without the handle the factor is 1 and the reduction 0.
            float wp0 = mWeightPerc != null ? ((Number) mWeightPerc.invoke(null, 0)).floatValue() : 1f;
            float wp1 = mWeightPerc != null ? ((Number) mWeightPerc.invoke(null, 1)).floatValue() : 1f;
            weightRedStr = (int)(100 - wp0 * 100);
            weightRedDex = (int)(100 - wp1 * 100);

            // Effective attributes: STR/DEX/WIL come from getPlayerAttribute,
            // the others get the addon multiplier, percentage and flat bonuses.
            for (int i = 0; i < 6; i++) {
                // STR, DEX and WIL take the full JRMC modified value and are shown without addon
                // bonuses; the other three start raw and get the addon multiplier, then the
                // percentage applied to the raw value, then the flat bonus. CON 1000 with
                // multiplier 1.2, percentage 0.1 and flat 50 goes 1200, 1300, 1350, and attrMulti
                // is 1.35.
                final boolean isSDW = (i == 0 || i == 1 || i == 3); // Str=0, Dex=1, Wil=3
                modifiedAttr[i] = isSDW ? computeModifiedAttr(p, i) : statValues[i];

                int orig = statValues[i];
                int m    = modifiedAttr[i];

                if (!isSDW) {
                    float mult = addonMultiplicative(i);
                    if (mult != 1f) m = Math.round(m * mult);
                    float pct = addonMulti(i);
                    if (pct != 0f) m += Math.round(orig * pct);
                }
                int flat = (int) addonFlat(i);

                displayedAttr[i] = m + (isSDW ? 0 : flat);

                // A raw value of 0 gives 1, avoiding a division by zero.
                attrMulti[i]     = orig > 0 ? (float) displayedAttr[i] / orig : 1f;
            }

            int pwr = jrmcPwrtyp;

            // Chakra only: +4% per skill level + 25% per State level
            float ncBonus = 0f;
            // Chakra bonus: 4% per level of the looked-up skill plus 25% per State, so skill 3 and
            // State 2 give about 0.62; it is the float argument for the STR, WIL and DEX formulas.
            if (isPowerTypeChakra() && mSklLvl3 != null && fPlyrSkills != null) {
                try {
                    String[] skills = (String[]) fPlyrSkills.get(null);
                    int ta = (int) mSklLvl3.invoke(null, 0, 2, skills);
                    ncBonus = ta * 0.04f + jrmcState * 0.25f;
                } catch (Throwable ignored) {}
            }

            // Ki-base skill level for the power type, passed as the bonus when computing SPI and
            // max ki.
            float kiBs = 0f;
            if (mSklLvlKiBs != null) try { kiBs = ((Number) mSklLvlKiBs.invoke(null, (byte) pwr)).floatValue(); } catch (Throwable ignored) {}
            // SPI result that scales both skill bonuses below.
            int spiStat = (int) mStat.invoke(null, p, 5, pwr, 5, statValues[5], jrmcRace, jrmcCls, kiBs);

            {
                int str = (int) mStat.invoke(null, p, 0, pwr, 0, modifiedAttr[0], jrmcRace, jrmcCls, ncBonus); // STR modificado
                meleeBase = str;
                // STR result times release percent times weight factor: 2000 at 50% release and no
                // weight gives 1000.
                long dmg = (long)(str * 0.01 * curRelease * wp0);
                // Bônus da skill 12, escalado por SPI e release (só power type 1)
                meleeSkillBonus = 0;
                // Only power type 1 gets the skill 12 bonus: level × 0.0025 × SPI result × release
                // percent, so level 4, SPI 1000 and release 50 give 5.
                if (pwr == 1 && mSklLvl1 != null) {
                    try {
                        int sk = (int) mSklLvl1.invoke(null, 12);
                        meleeSkillBonus = (long)(sk * 0.0025 * spiStat * curRelease * 0.01);
                    } catch (Throwable ignored) {}
                }
                statDamage = dmg + meleeSkillBonus;
            }

            // Dano de Ki (WIL modificado × release)
            {
                // Ki damage uses modified WIL with no weight factor and is clamped at 0.
                int kiAtk = (int) mStat.invoke(null, p, 3, pwr, 4, modifiedAttr[3], jrmcRace, jrmcCls, ncBonus);
                kiBase = kiAtk;
                statMagic = (long) Math.max(0, kiAtk * 0.01 * curRelease);
            }

            // Defesa: DEX modificado × release × peso, mais a proteção de Ki (skill 11)
            {
                int dex = (int) mStat.invoke(null, p, 1, pwr, 1, modifiedAttr[1], jrmcRace, jrmcCls, ncBonus);
                defStatBase = dex;
                // Active defense before skill: DEX result times release percent times the DEX
                // weight factor.
                final long curAtrDef = (long)(dex * 0.01 * curRelease * wp1);

                // Passive defense percentage, 100 when the config field is missing.
                int statPasDef = 100;
                if (fStatPasDef != null) {
                    try { statPasDef = ((Number) fStatPasDef.get(null)).intValue(); } catch (Throwable ignored) {}
                }

                // Bônus da skill 11, no mínimo 1 quando presente
                defSkillBonus = 0;
                // Skill 11 bonus for power type 1 only, at level × 0.005 × SPI result × release
                // percent; it is raised to at least 1 whenever the skill level call succeeds, even
                // at level 0.
                if (pwr == 1 && mSklLvl1 != null) {
                    try {
                        int sk = (int) mSklLvl1.invoke(null, 11);
                        long b = (long)(sk * 0.005 * spiStat * curRelease * 0.01);
                        if (b < 1) b = 1;
                        defSkillBonus = b;
                    } catch (Throwable ignored) {}
                }

                // With 1000 base, StatPasDef 50 and a skill bonus of 5: active 1005, passive 505.
                defActive  = curAtrDef + defSkillBonus;
                defPassive = (long)(curAtrDef * statPasDef * 0.01f) + defSkillBonus;

                hasChargingDex = false;
                if (fHasChargingDex != null) {
                    try { hasChargingDex = (Boolean) fHasChargingDex.get(null); } catch (Throwable ignored) {}
                }
                defCharging = 0;
                // The map is queried with the class index boxed as an Integer; its value is a
                // percentage of base defense, so 40 on 1000 gives 400 plus the skill bonus.
                if (hasChargingDex && fChargingDexValues != null) {
                    try {
                        Object m = fChargingDexValues.get(null);
                        if (m instanceof java.util.Map) {
                            Object v = ((java.util.Map<?, ?>) m).get(jrmcCls);
                            if (v != null) {
                                float levels = ((Number) v).floatValue(); // % of curAtrDef
                                defCharging = (long)(curAtrDef * (levels / 100f)) + defSkillBonus;
                            }
                        }
                    } catch (Throwable ignored) {}
                }

                statDefense = defActive;
            }

            // Health and stamina both come from raw CON with a zero bonus; only the fourth
            // argument differs.
            statHealth  = (int) mStat.invoke(null, p, 2, pwr, 2, statValues[2], jrmcRace, jrmcCls, 0.0f);

            statStamina = (int) mStat.invoke(null, p, 2, pwr, 3, statValues[2], jrmcRace, jrmcCls, 0.0f);

            {
                // Max ki is computed with and without the ki-base bonus; the difference, floored
                // at 0, is shown as the skill part.
                int maxKiFull    = (int) mStat.invoke(null, p, 5, pwr, 5, statValues[5], jrmcRace, jrmcCls, kiBs);
                int maxKiNoBonus = (int) mStat.invoke(null, p, 5, pwr, 5, statValues[5], jrmcRace, jrmcCls, 0.0f);
                maxKiSkillBonus = Math.max(0, maxKiFull - maxKiNoBonus);
                statMana = maxKiFull;
            }

            // Redução de dano derivada da razão CON modificado / CON original
            int scaling = computeModifiedAttr(p, 2);
            // Ratio of modified to raw CON, floored at 1; the reduction is (1 - 1/ratio) × 100, so
            // 2000 over 1000 gives 50%, while a modified value below raw or a raw 0 gives 0.
            double percentile = statValues[2] > 0 ? (double) Math.max(scaling, statValues[2]) / statValues[2] : 1.0;
            dmgReduction = (int) ((1.0 - 1.0 / percentile) * 100.0);

            // Per-level increments for display; the second argument distinguishes damage, defense,
            // health, ki damage and max ki.
            if (mStatInc != null) {
                incDamage = ((Number) mStatInc.invoke(null, 1, 0, 1, jrmcRace, jrmcCls, 0.0f)).floatValue();
                incDef    = ((Number) mStatInc.invoke(null, 1, 1, 1, jrmcRace, jrmcCls, 0.0f)).floatValue();
                incHealth = ((Number) mStatInc.invoke(null, 1, 2, 1, jrmcRace, jrmcCls, 0.0f)).floatValue();
                incMagic  = ((Number) mStatInc.invoke(null, 1, 4, 1, jrmcRace, jrmcCls, 0.0f)).floatValue();
                incMana   = ((Number) mStatInc.invoke(null, 1, 5, 1, jrmcRace, jrmcCls, 0.0f)).floatValue();
            }
            // The raw stat array is passed as a single argument.
            if (mGetPlyrLevel != null) level = (int) mGetPlyrLevel.invoke(null, (Object) statValues);
            if (mSpdFrm != null) {
                // Speed factors come from statInc at 100 scaled to a fraction, or 1 without
                // statInc; spdFrm's result times 100 is stored as a percentage. Run uses raw DEX,
                // fly raw MND.
                float incRun = mStatInc != null ? ((Number) mStatInc.invoke(null,1,7,100,jrmcRace,jrmcCls,0.0f)).floatValue()*0.01f : 1f;
                float incFly = mStatInc != null ? ((Number) mStatInc.invoke(null,1,11,100,jrmcRace,jrmcCls,0.0f)).floatValue()*0.01f : 1f;
                statSpeed  = (int)(((Number) mSpdFrm.invoke(null, statValues[1], 0, 100f, true, false, jrmcState, jrmcState2, incRun)).floatValue() * 100);
                statFlying = (int)(((Number) mSpdFrm.invoke(null, statValues[4], 0, 100f, true, false, jrmcState, jrmcState2, incFly)).floatValue() * 100);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Returns the raw value unless every required handle exists and getPlayerAttribute has exactly
     * 19 parameters; any failure during the call also returns the raw value.
     */
    private int computeModifiedAttr(net.minecraft.entity.player.EntityPlayer p, int i) {
        int raw = statValues[i];
        if (mGetPlayerAttribute == null || fPlyrAttrbts == null
                || fPlyrSkillX == null || fPlyrSkills == null || mStusEfctsMe == null
                || mGetArcRsrv == null || mIsFused == null || mGetMajinAbsorption == null) return raw;
        try {
            Class<?>[] pt = mGetPlayerAttribute.getParameterTypes();
            if (pt.length != 19) return raw; // only the 19-parameter signature

            // These values are read fresh on each call, while state, race and release come from
            // the last refresh.
            int[]    attr     = (int[]) fPlyrAttrbts.get(null);
            String   skillX   = (String) fPlyrSkillX.get(null);
            String[] skills   = (String[]) fPlyrSkills.get(null);
            int      arc      = ((Number) mGetArcRsrv.invoke(null)).intValue();
            boolean  fused    = (boolean) mIsFused.invoke(null);
            Object   majin    = mGetMajinAbsorption.invoke(null);

            // Arguments in parameter order; status effects via se(id)
            Object[] logical = {
                    p, attr, i, jrmcState, jrmcState2, jrmcRace, skillX, curRelease,
                    arc, se(14), se(12), se(5), se(13), se(19), se(20),
                    jrmcPwrtyp, skills, fused, majin
            };
            // Each argument is coerced to the declared parameter type, so an int passed where the
            // overload expects a byte or short still matches.
            Object[] args = new Object[pt.length]; // pt.length == 19
            for (int k = 0; k < args.length; k++) args[k] = coerce(logical[k], pt[k]);

            return ((Number) mGetPlayerAttribute.invoke(null, args)).intValue();
        } catch (Throwable t) {
            return raw;
        }
    }

    // Status-effect check via JRMCoreH.StusEfctsMe.
    private boolean se(int id) {
        // Any failure, including a missing handle, reads as false.
        try { return (boolean) mStusEfctsMe.invoke(null, id); } catch (Throwable t) { return false; }
    }

    /**
     * Label used in titles, the info box and the energy bar.
     */
    private String  energia() { return isPowerTypeChakra() ? "Chakra" : "Ki"; }

    // Chakra when JRMC reports it, otherwise when Pwrtyp == 2.
    private boolean isPowerTypeChakra() {
        // JRMC's own check wins when it can be called; otherwise power type 2 counts as chakra.
        if (mIsPwrChakra != null) try { return (boolean) mIsPwrChakra.invoke(null); } catch (Throwable ignored) {}
        return jrmcPwrtyp == 2;
    }

    // Converts a numeric argument to the reflected parameter type.
    private static Object coerce(Object v, Class<?> t) {
        // Only numeric conversions happen and other values pass through; a non-number given for a
        // numeric type throws ClassCastException, which computeModifiedAttr catches as a failure.
        if (v == null) return null;
        if (t == byte.class  || t == Byte.class)  return ((Number) v).byteValue();
        if (t == short.class || t == Short.class) return ((Number) v).shortValue();
        if (t == int.class   || t == Integer.class) return ((Number) v).intValue();
        if (t == long.class  || t == Long.class)  return ((Number) v).longValue();
        if (t == float.class || t == Float.class) return ((Number) v).floatValue();
        if (t == double.class|| t == Double.class) return ((Number) v).doubleValue();
        return v;
    }

    private static String  numSep(long v) {
        // Formats with US grouping, then swaps commas for dots: 1234567 becomes "1.234.567".
        return String.format(java.util.Locale.US, "%,d", v).replace(',','.');
    }

    private static float   round(float v, int d) {
        // Rounds half up to d decimals in float: 1.234 with d=2 goes 123.4, 123, 1.23. Callers
        // compare the result to 1f to hide multipliers that round to 1.00.
        float f = (float) Math.pow(10d, d);
        return Math.round(v * f) / f;
    }

    /**
     * One decimal with K, M or B from 1000 upward: 1500 gives "1.5K", 999 stays "999". It uses the
     * default locale, so the decimal mark can be a comma; negative values are printed unchanged.
     */
    private static String  fmt(long v) {
        if (v >= 1_000_000_000L) return String.format("%.1fB", v / 1_000_000_000.0);
        if (v >= 1_000_000L)     return String.format("%.1fM", v / 1_000_000.0);
        if (v >= 1_000L)         return String.format("%.1fK", v / 1_000.0);
        return String.valueOf(v);
    }

    /**
     * The cost depends on all six values and the multiplier, not on which stat is clicked, so
     * every row shows the same cost and the click handler deducts the same amount whichever row is
     * used.
     */
    private long getMultiplierCost(int multIdx) { return CrowStatCost.costForMultiplier(statValues, multIdx); }

    /**
     * Returning false keeps the game running while the screen is open.
     */
    @Override public boolean func_73868_f() { return false; }

    @Override
    public void func_73866_w_() {
        // Left column 33% of the width, center 35%, right the rest: width 400 gives 132, 140 and
        // 128.
        leftW  = (int)(field_146294_l * 0.33f);
        centerX = leftW;
        centerW = (int)(field_146294_l * 0.35f);
        rightX  = leftW + centerW;
        rightW  = field_146294_l - rightX;

        // Resetting the cached id makes the next frame reapply the theme.
        cachedBgId = -1; // forces theme re-apply on first frame
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        // Moves toward the target by ANIM_STEP and clamps to 0..1.
        if (infoExpanded) infoExpandProgress = Math.min(1f, infoExpandProgress + ANIM_STEP);
        else             infoExpandProgress = Math.max(0f, infoExpandProgress - ANIM_STEP);

        // A refresh every tenth update keeps values current while the screen stays open.
        if (++refreshTimer >= 10) {
            refreshTimer = 0;
            refreshStats();
        }
    }

    private int cachedBgId = -1;

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {

        // The theme is reapplied only when the unlocked background id changes.
        int bgId = com.mivatia.cosmetic.ClientUnlockedCosmetics.getBgId();
        if (bgId != cachedBgId) {
            applyTheme(com.mivatia.cosmetic.CosmeticRegistry.getBgTheme(bgId));
            cachedBgId = bgId;
        }
        // zera rects de tooltip do frame (preenchidos ao redesenhar a UI abaixo)
        tipRects.clear(); tipTexts.clear();
        // Background fill, then scanlines, then panels; drawing order sets which layer covers
        // which.
        func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, C_BG);

        // A faint one-pixel line every 4 pixels down the screen.
        for (int sy = 0; sy < field_146295_m; sy += 4)
            func_73734_a(0, sy, field_146294_l, sy + 1, 0x08FFFFFF);

        func_73734_a(0,      0, leftW,    field_146295_m, C_PANEL);
        func_73734_a(rightX, 0, field_146294_l,    field_146295_m, C_PANEL);

        func_73734_a(leftW - 1,  0, leftW + 1,  field_146295_m, C_DIVIDER);
        func_73734_a(rightX - 1, 0, rightX + 1, field_146295_m, C_DIVIDER);

        drawTitleBar(mouseX, mouseY);
        drawLeftPanel(mouseX, mouseY);
        drawCenterPanel(mouseX, mouseY);
        drawRightPanel(mouseX, mouseY);

        // Radar-vertex readout sits above the panels — keep it as a raw overlay.
        drawRadarTooltip(mouseX, mouseY);
        // Base drawing runs after the panels, and the hover tooltip is drawn last so nothing
        // covers it.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        drawHoverTooltips(mouseX, mouseY);
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // Only wheel events over the last drawn info list scroll; the mouse position is converted
        // from display pixels to GUI units with Y flipped.
        if (wheel == 0 || infoLabelView == null) return;
        int[] v = infoLabelView;
        int mx = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int my = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        if (mx >= v[0] && mx <= v[0] + v[2] && my >= v[1] && my <= v[1] + v[3]) {
            // Each notch moves 12 pixels, clamped between 0 and content height minus view height;
            // 150 pixels of content in a 50-pixel view allow up to 100.
            int maxScroll = Math.max(0, v[4] - v[3]);
            int delta = wheel > 0 ? -12 : 12;
            infoLabelScroll = Math.max(0, Math.min(infoLabelScroll + delta, maxScroll));
        }
    }

    private void drawHoverTooltips(int mouseX, int mouseY) {
        // Regions registered later win, so one added on top of an earlier one gets the hover; at
        // most one tooltip is drawn.
        for (int i = tipRects.size() - 1; i >= 0; i--) {       // topmost (last) first
            int[] r = tipRects.get(i);
            if (mouseX >= r[0] && mouseX < r[0] + r[2] && mouseY >= r[1] && mouseY < r[1] + r[3]) {
                this.drawHoveringText(tipTexts.get(i), mouseX, mouseY, field_146289_q);
                return;
            }
        }
    }

    /** Tooltip for a left-panel stat row: original value; modified value + multiplier
     *  breakdown (forma · maestria · addon mult · addon perc · addon flat). */
    private java.util.List<String> buildStatTooltip(int idx) {
        // Built every frame for every row, since drawStatRow registers it regardless of hover.
        java.util.List<String> t = new java.util.ArrayList<>();
        int original = statValues[idx];
        int shown = displayedAttr[idx];
        t.add("§f" + attrName(idx) + " §7(" + STAT_NAMES[idx] + ")");
        String desc = attrDescription(idx);
        if (!desc.isEmpty()) t.add("§8" + desc);
        // The breakdown appears only when the shown value differs from the raw one.
        if (shown != original) {
            String col = shown >= original ? "§a" : "§c";
            t.add("§7Modificado: " + col + numSep(shown) + " §8(×" + round(attrMulti[idx], 2) + ")");
            t.add("§7Original: §f" + numSep(original));
            boolean isSDW = (idx == 0 || idx == 1 || idx == 3);
            // Multiplicador da forma só é exibido para Str/Dex/Wil
            if (inCustomForm) {

                // The form multiplier line is only for STR, DEX and WIL, and only when it does not
                // round to 1.00.
                float fMulti = formAttributeMulti(idx);
                if (isSDW && round(fMulti, 2) != 1f) t.add("§8 > ×" + round(fMulti, 2) + " (Forma)");

                float mMulti = formMasteryMulti();
                if (mMulti > 0 && round(mMulti, 2) != 1f) t.add("§8 > ×" + round(mMulti, 2) + " (Maestria)");
            }
            // These addon lines repeat the values computeCombatStats applied for this row.
            float addMult = addonMultiplicative(idx);
            if (addMult != 1f) {
                String c = addMult > 1f ? "§a" : "§c";
                t.add("§8 > " + c + "×" + String.format(java.util.Locale.US, "%.2f", addMult) + " §8(mult. addon)");
            }
            float addPct = addonMulti(idx);
            if (addPct != 0f) {
                String c = addPct > 0f ? "§a" : "§c";
                t.add("§8 > " + c + String.format(java.util.Locale.US, "%+.2f%%", addPct) + " §8(perc. addon)");
            }
            int addFlat = (int) addonFlat(idx);
            if (addFlat != 0) {
                String c = addFlat > 0 ? "§a" : "§c";
                t.add("§8 > " + c + (addFlat > 0 ? "+" : "") + numSep(addFlat) + " §8(fixo addon)");
            }
        }

        double rcm = raceClassMulti(idx);
        if (!Double.isNaN(rcm)) t.add("§7Mult. Raça-Classe: §f" + round((float) rcm, 2));

        java.util.List<String> bonusLines = addonBonusLines(idx);
        if (!bonusLines.isEmpty()) {
            t.add("§6Bônus ativos:");
            t.addAll(bonusLines);
        }

        java.util.List<String> jrmca = jrmcaBonusLines(idx);
        if (!jrmca.isEmpty()) {
            t.add("§7Bônus (JRMCA):");
            t.addAll(jrmca);
        }
        if (idx == 0 && weightRedStr > 0) t.add("§7Peso: §c-" + weightRedStr + "%");
        if (idx == 1 && weightRedDex > 0) t.add("§7Peso: §c-" + weightRedDex + "%");
        if (idx == 2 && dmgReduction > 0) t.add("§7Redução de dano: §a" + dmgReduction + "%");
        // Fusion takes priority over the cap; otherwise the cost line is yellow when affordable
        // and red when not.
        boolean maxed = original >= statLimit;
        if (jrmcFused) {
            t.add("§4Bloqueado em fusão");
        } else if (maxed) {
            t.add("§cMÁXIMO");
        } else {
            long cost = getMultiplierCost(multiplierIdx);
            String col = availablePoints >= cost ? "§e" : "§c";
            t.add("§7Custo x" + MULTIPLIERS[multiplierIdx] + ": " + col + numSep(cost) + " TP");
        }
        return t;
    }

    /**
     * Uses the addon color code only for a custom form, white otherwise.
     */
    private String formLabel() {
        String color = (inCustomForm && formColorCode != null && !formColorCode.isEmpty()) ? formColorCode : "§f";
        return color + formName;
    }

    /**
     * Mastery is shown only when positive, and Kaioken mastery only while the Kaioken effect is
     * active and its mastery is readable.
     */
    private java.util.List<String> buildFormTooltip() {
        java.util.List<String> t = new java.util.ArrayList<>();
        t.add(formLabel());
        if (inCustomForm)                       t.add("§7Forma customizada (addon)");
        else if ("Base".equals(formName))       t.add("§7Forma base.");
        else                                    t.add("§7Transformação ativa.");
        if (formMasteryLevel > 0f)              t.add("§7Maestria: §e" + round(formMasteryLevel, 2));
        if (inKaioken()) {
            double kk = kaiokenMastery();
            if (kk >= 0) t.add("§cKaioken §7maestria: §e" + round((float) kk, 2));
        }
        return t;
    }

    /**
     * Like combatHeader, except that a non-null empty description still adds a line.
     */
    private java.util.List<String> buildCombatTooltip(String title, String desc, long base, float inc) {
        java.util.List<String> t = new java.util.ArrayList<>();
        t.add("§f" + title);
        if (desc != null) t.add("§7" + desc);
        if (base > 0)     t.add("§7Valor: §f" + numSep(base));
        if (inc  > 0f)    t.add("§7Incremento/nível: §a+" + round(inc, 2));
        return t;
    }

    private void drawTitleBar(int mouseX, int mouseY) {
        func_73734_a(0, 0, field_146294_l, TOP_BAR_H, 0xDD060200); // fundo da barra de título
        func_73734_a(0, TOP_BAR_H - 1, field_146294_l, TOP_BAR_H, C_DIVIDER); // divisor inferior

        String title = "STATUS";
        // Drawn twice, first one pixel right and down in translucent black, to give the title a
        // shadow.
        field_146289_q.func_78276_b(title, (field_146294_l - field_146289_q.func_78256_a(title)) / 2 + 1, 3, 0x88000000);
        field_146289_q.func_78276_b(title, (field_146294_l - field_146289_q.func_78256_a(title)) / 2, 2, C_DIVIDER_LT);

        String brand = "Servidor Exemplo";
        field_146289_q.func_78276_b(brand, (field_146294_l - field_146289_q.func_78256_a(brand)) / 2, 11, C_AMBER);

        nav.draw(field_146289_q, field_146294_l, 0, mouseX, mouseY, C_BTN, C_BTN_HOV, C_BTN_HOV,
                C_DIVIDER, C_DIVIDER_LT, C_AMBER, C_WHITE);

        // "V DO DBC" styled sub-nav button — left, after "Opções". Only with DBC.
        dbcBtnW = 0;
        // The X position comes from the width of the "Opções" label plus padding so the button
        // sits right after that nav button.
        if (com.mivatia.client.DbcCriacao.temDbc()) {
            String t = "V DO DBC";
            dbcBtnW = field_146289_q.func_78256_a(t) + 8; dbcBtnH = 11;
            dbcBtnX = 3 + field_146289_q.func_78256_a("Opções") + 8 + 4; // right after the "Opções" button
            dbcBtnY = 1;
            boolean hov = mouseX >= dbcBtnX && mouseX < dbcBtnX + dbcBtnW && mouseY >= dbcBtnY && mouseY < dbcBtnY + dbcBtnH;
            func_73734_a(dbcBtnX, dbcBtnY, dbcBtnX + dbcBtnW, dbcBtnY + dbcBtnH, hov ? C_BTN_HOV : C_BTN);
            func_73734_a(dbcBtnX, dbcBtnY + dbcBtnH - 1, dbcBtnX + dbcBtnW, dbcBtnY + dbcBtnH, C_BTN_BD);
            field_146289_q.func_78276_b(t, dbcBtnX + 4, dbcBtnY + 2, hov ? C_DIVIDER_LT : C_AMBER);
            java.util.List<String> tip = new java.util.ArrayList<>();
            tip.add("§fAbrir a tela do DBC");
            tip.add("§7Skills, ataques de ki, treino, grupo, formas...");
            addTip(dbcBtnX, dbcBtnY, dbcBtnW, dbcBtnH, tip);
        }
    }

    private void drawLeftPanel(int mouseX, int mouseY) {
        // Starts just below the title bar.
        int y = 37 + 2; // gap mínimo sob a title bar (TOP_BAR_H = 34)

        func_73734_a(4, y, leftW - 4, y + 13, C_SECTION);
        func_73734_a(4, y + 12, leftW - 4, y + 13, C_DIVIDER);
        field_146289_q.func_78276_b("PONTOS DISPONÍVEIS", 7, y + 3, C_ACCENT);
        String pts = numSep(availablePoints);
        field_146289_q.func_78276_b(pts, leftW - 7 - field_146289_q.func_78256_a(pts), y + 3, C_ACCENT);
        y += 17;

        int notesH = 22;
        int multH  = 15;
        // Height left for the six rows after the header, multiplier bar, notes and margins; each
        // row gets a sixth, capped at 20. Screen height 240 gives 141 and rows of 20.
        int rowsH  = field_146295_m - y - multH - notesH - 6;
        int rowH   = Math.min(rowsH / 6, 20);

        for (int i = 0; i < 6; i++) {
            drawStatRow(i, 4, y, leftW - 8, rowH, mouseX, mouseY);
            y += rowH;
        }
        y += 2;

        drawMultiplierBar(y, mouseX, mouseY);
        y += multH + 2;

        func_73734_a(4, y, leftW - 4, y + notesH, 0x661A0A00);
        func_73734_a(4, y, leftW - 4, y + 1, C_DIVIDER);

        // While fused, the note block shows a warning instead of class and alignment.
        if (jrmcFused) {
            field_146289_q.func_78276_b("§4[!] §cFundido — upgrade bloqueado", 7, y + 4, 0xFFFF5555);
            field_146289_q.func_78276_b("§7Raça: §f" + raceName + "  §7Forma: " + formLabel(), 7, y + 13, C_GRAY);
        } else {
            field_146289_q.func_78276_b("§7Raça: §f" + raceName + "   §7Classe: §f" + className, 7, y + 4, C_GRAY);
            field_146289_q.func_78276_b("§7Alinhamento: §f" + alignName + "   §7Forma: " + formLabel(), 7, y + 13, C_GRAY);
        }

        // The store section takes whatever height remains below the notes.
        drawStoreSection(4, y + notesH + 4, leftW - 8, field_146295_m - 6 - (y + notesH + 4), mouseX, mouseY);
    }

    private void drawStoreSection(int x, int y, int w, int h, int mouseX, int mouseY) {
        // Below 30 pixels in either direction the section is skipped and its width set to 0, which
        // disables its click.
        if (h < 30 || w < 30) { storeBtnW = 0; return; }
        func_73734_a(x, y, x + w, y + h, 0x66120800);
        func_73734_a(x, y, x + w, y + 1, C_DIVIDER);

        int linkH = 14, pad = 6;
        // The logo is a square fitting both the width and the space above the link: w 100 and h 80
        // give 88 and 54, so 54.
        int logoArea = h - linkH - pad * 2;
        int logoSz   = Math.min(w - pad * 2, logoArea);
        if (logoSz > 8) {
            int lx = x + (w - logoSz) / 2;
            int ly = y + pad + (logoArea - logoSz) / 2;
            drawTexturedBox(STORE_LOGO, lx, ly, logoSz, logoSz);
        }

        int bw = w - pad * 2, bh = linkH;
        int bx = x + pad, by = y + h - bh - pad / 2;
        boolean hov = mouseX >= bx && mouseX < bx + bw && mouseY >= by && mouseY < by + bh;
        storeBtnX = bx; storeBtnY = by; storeBtnW = bw; storeBtnH = bh;
        func_73734_a(bx, by, bx + bw, by + bh, hov ? C_BTN_HOV : C_BTN);
        func_73734_a(bx, by, bx + bw, by + 1, C_BTN_BD);
        func_73734_a(bx, by + bh - 1, bx + bw, by + bh, C_BTN_BD);
        func_73734_a(bx, by, bx + 1, by + bh, C_BTN_BD);
        func_73734_a(bx + bw - 1, by, bx + bw, by + bh, C_BTN_BD);
        String shown = "LOJA  >";
        field_146289_q.func_78276_b(shown, bx + (bw - field_146289_q.func_78256_a(shown)) / 2,
                by + (bh - 8) / 2, hov ? C_DIVIDER_LT : C_AMBER);
        java.util.List<String> tip = new java.util.ArrayList<>();
        tip.add("§fVisitar loja");
        tip.add("§7" + STORE_URL);
        addTip(bx, by, bw, bh, tip);
    }

    /**
     * Draws the whole texture (UV 0 to 1) as one quad with alpha blending, then turns blending
     * off; any exception is ignored so the frame continues.
     */
    private void drawTexturedBox(net.minecraft.util.ResourceLocation tex, int x, int y, int w, int h) {
        try {
            field_146297_k.func_110434_K().func_110577_a(tex);
            org.lwjgl.opengl.GL11.glEnable(org.lwjgl.opengl.GL11.GL_BLEND);
            org.lwjgl.opengl.GL11.glBlendFunc(org.lwjgl.opengl.GL11.GL_SRC_ALPHA,
                    org.lwjgl.opengl.GL11.GL_ONE_MINUS_SRC_ALPHA);
            org.lwjgl.opengl.GL11.glColor4f(1f, 1f, 1f, 1f);
            net.minecraft.client.renderer.Tessellator t = net.minecraft.client.renderer.Tessellator.field_78398_a;
            t.func_78382_b();
            t.func_78374_a(x,     y + h, 0.0, 0, 1);
            t.func_78374_a(x + w, y + h, 0.0, 1, 1);
            t.func_78374_a(x + w, y,     0.0, 1, 0);
            t.func_78374_a(x,     y,     0.0, 0, 0);
            t.func_78381_a();
            org.lwjgl.opengl.GL11.glDisable(org.lwjgl.opengl.GL11.GL_BLEND);
        } catch (Exception ignored) {}
    }

    private void drawStatRow(int idx, int x, int y, int w, int h, int mouseX, int mouseY) {
        // Rows shorter than 10 pixels are not drawn at all.
        if (h < 10) return;

        final int color      = STAT_COLORS[idx];
        final String name   = STAT_NAMES[idx];
        final int    value   = statValues[idx];
        final long   totalCost = getMultiplierCost(multiplierIdx);
        final boolean maxed  = value >= statLimit;
        // Affordability uses the shared cost; it only changes colors and hover, while the click
        // handler re-checks its own conditions.
        final boolean canAfford = !maxed && !jrmcFused && availablePoints >= totalCost;

        func_73734_a(x, y, x + w, y + h, 0x441A0800);
        func_73734_a(x, y + h - 1, x + w, y + h, 0x44000000);

        // The icon is a square of at least 10 pixels, sized to the row minus margins.
        int iconSz = Math.max(10, h - 4);
        int ix = x + 2, iy = y + 2;
        drawTexturedBox(STAT_ICONS[idx], ix, iy, iconSz, iconSz);

        int textX = ix + iconSz + 3;
        field_146289_q.func_78276_b(name, textX, iy + 1, color);

        final int btnX = x + w - STAT_BTN_W - 1;
        // Button bounds saved for the click handler.
        statBtnX[idx] = btnX; statBtnY[idx] = y + 1; statBtnH[idx] = h - 2;
        boolean hover = canAfford && mouseX >= btnX && mouseX < btnX + STAT_BTN_W
                && mouseY >= y && mouseY < y + h;

        int bgColor = maxed ? 0xFF0A0A0A : canAfford ? (hover ? C_BTN_HOV : C_BTN) : 0xFF111111;
        int bdColor = maxed ? C_DARK_GRAY : C_BTN_BD;
        int txtPlus = maxed ? 0xFF444444 : canAfford ? C_WHITE : 0xFF555555;

        func_73734_a(btnX, y + 1, btnX + STAT_BTN_W, y + h - 1, bgColor);
        func_73734_a(btnX, y + 1, btnX + STAT_BTN_W, y + 2, bdColor);
        func_73734_a(btnX, y + h - 2, btnX + STAT_BTN_W, y + h - 1, bdColor);
        func_73734_a(btnX, y + 1, btnX + 1, y + h - 1, bdColor);
        func_73734_a(btnX + STAT_BTN_W - 1, y + 1, btnX + STAT_BTN_W, y + h - 1, bdColor);

        String plusLbl = maxed ? "MAX" : "+";
        field_146289_q.func_78276_b(plusLbl, btnX + (STAT_BTN_W - field_146289_q.func_78256_a(plusLbl)) / 2,
                y + (h - 8) / 2, txtPlus);

        if (maxed) {
            addTip(btnX, y + 1, STAT_BTN_W, h - 2, java.util.Collections.singletonList("§cStat Max Atingido para o seu Rank!"));
        }

        // valor exibido (jogador + bônus de forma/maestria + addons) à esquerda do botão;
        // se modificado, mostra também o × multiplicador à esquerda desse valor
        int    shown    = displayedAttr[idx];
        // The value shown is displayedAttr, green above the raw value and red below; the × label
        // appears only when the ratio does not round to 1.00.
        boolean modified = (shown != value);
        int valColor   = !modified ? C_WHITE : shown > value ? 0xFF55EE55 : 0xFFFF5555;
        String valStr  = numSep(shown);
        int valX       = btnX - field_146289_q.func_78256_a(valStr) - 3;
        field_146289_q.func_78276_b(valStr, valX, iy + 1, valColor);
        if (modified && round(attrMulti[idx], 2) != 1f) {
            String mul    = "×" + round(attrMulti[idx], 2);
            int    mw     = field_146289_q.func_78256_a(mul);
            int    mulColor = attrMulti[idx] >= 1f ? 0xFF55EE55 : 0xFFFF5555;
            field_146289_q.func_78276_b(mul, valX - mw - 3, iy + 1, mulColor);
        }

        // ── Tooltip rico do stat (atributo) ──
        addTip(x, y, btnX - x, h, buildStatTooltip(idx));

        // ── Dots Limit ──
        final int dotsY = y + h - 6;
        // Dots fill in tenths of radarMax: 7000 of 20000 gives 3.5, rounded to 4; values above
        // radarMax still draw only ten dots.
        int filled = (int) Math.round(value / (double) radarMax * 10);

        for (int d = 0; d < 10; d++) {
            int dx = textX + d * 7;
            func_73734_a(dx, dotsY, dx + 5, dotsY + 3, d < filled ? color : C_DARK_GRAY);
        }
    }

    private void drawMultiplierBar(int y, int mouseX, int mouseY) {
        int mult     = MULTIPLIERS[multiplierIdx];
        // The cost label sits left of the button and uses fmt so large costs stay short.
        long cost    = getMultiplierCost(multiplierIdx);
        String costLbl = fmt(cost) + "tp";
        String multStr = "x" + mult + " ►";

        int bw    = field_146289_q.func_78256_a(multStr) + 10;
        int bh    = 12;
        int bx    = leftW - bw - 6;
        boolean hover = mouseX >= bx && mouseX < bx + bw && mouseY >= y && mouseY < y + bh;
        multBtnX = bx; multBtnY = y; multBtnW = bw; multBtnH = bh;

        if (!costLbl.isEmpty()) {
            int clx = bx - field_146289_q.func_78256_a(costLbl) - 5;
            field_146289_q.func_78276_b(costLbl, clx, y + 2, C_AMBER);
        }

        func_73734_a(bx, y, bx + bw, y + bh, hover ? C_BTN_HOV : C_BTN);
        func_73734_a(bx, y, bx + bw, y + 1, C_BTN_BD);
        func_73734_a(bx, y + bh - 1, bx + bw, y + bh, C_BTN_BD);
        func_73734_a(bx, y, bx + 1, y + bh, C_BTN_BD);
        func_73734_a(bx + bw - 1, y, bx + bw, y + bh, C_BTN_BD);
        field_146289_q.func_78276_b(multStr, bx + 5, y + 2, C_WHITE);
    }

    private void drawCenterPanel(int mouseX, int mouseY) {

        // The chart sits between the section header and the collapsed info box; the radius leaves
        // room for the labels drawn beyond it.
        final int chartTopY = 37 + 13;
        final int infoH     = 45;
        final int infoY     = field_146295_m - infoH - 2;

        final int chartH = infoY - chartTopY - 4;
        final int cx     = centerX + centerW / 2;
        final int cy     = chartTopY + chartH / 2;

        // With centerW 140 and chartH 140, min(50, 62) gives a radius of 50.
        final int maxR = Math.min((centerW / 2) - 20, (chartH / 2) - 8);

        drawSectionHeader(centerX + 3, 37, centerW - 6, 11, "ATRIBUTOS");
        drawRadarChart(cx, cy, maxR);

        final int collapsedY  = infoY;
        final int collapsedH  = infoH;
        final int expandedY   = 37;
        final int expandedH   = field_146295_m - expandedY - 2;

        // The info box grows from its collapsed place at the bottom up to the header line,
        // following the eased progress.
        float p = easeInOut(infoExpandProgress);
        int   curY = (int)(collapsedY + (expandedY - collapsedY) * p);
        int   curH = (int)(collapsedH + (expandedH - collapsedH) * p);

        drawInfoBox(centerX + 3, curY, centerW - 6, curH, mouseX, mouseY);
    }

    /**
     * Cubic ease in and out: 0.25 gives 0.0625 and 0.75 gives 0.9375, while 0 and 1 map to
     * themselves.
     */
    private float easeInOut(float t) {
        return t < 0.5f ? 4f * t * t * t :
                1f - (-2f * t + 2f) * (-2f * t + 2f) * (-2f * t + 2f) / 2f;
    }

    private void drawSectionHeader(int x, int y, int w, int h, String text) {
        func_73734_a(x, y, x + w, y + h + 1, C_SECTION);
        func_73734_a(x, y + h, x + w, y + h + 1, C_DIVIDER);
        field_146289_q.func_78276_b(text, x + (w - field_146289_q.func_78256_a(text)) / 2, y + 2, C_ACCENT);
    }

    /**
     * Texturing, depth and culling are off while lines and fills are drawn and turned back on
     * afterward so the text drawn next works.
     */
    private void drawRadarChart(int cx, int cy, int maxR) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_CULL_FACE);

        GL11.glPushMatrix();

        // Unpacks the RGB of the theme gray into floats for glColor.
        final float gr = (C_GRAY >> 16 & 0xFF) / 255f;
        final float gg = (C_GRAY >> 8  & 0xFF) / 255f;
        final float gb = (C_GRAY       & 0xFF) / 255f;

        // ── Hexagon guide rings ─────────────────────────
        for (int level = 1; level <= 3; level++) {
            // Three guide rings at a third, two thirds and the full radius.
            float r = maxR * level / 3f;
            GL11.glColor4f(gr, gg, gb, 0.4f);
            GL11.glBegin(GL11.GL_LINE_LOOP);
            for (int i = 0; i < 6; i++) {
                double a = Math.toRadians(i * 60);
                GL11.glVertex2f((float)(cx + r * Math.sin(a)), (float)(cy - r * Math.cos(a)));
            }
            GL11.glEnd();
        }

        // ── Axis lines ──────────────────────────────────
        GL11.glColor4f(gr, gg, gb, 0.4f);
        GL11.glBegin(GL11.GL_LINES);
        for (int i = 0; i < 6; i++) {
            double a = Math.toRadians(i * 60);
            GL11.glVertex2f(cx, cy);
            GL11.glVertex2f((float)(cx + maxR * Math.sin(a)), (float)(cy - maxR * Math.cos(a)));
        }
        GL11.glEnd();

        // ── Compute vertices (reused for fill, border and tooltip) ──────────
        for (int i = 0; i < 6; i++) {
            // Vertex i lies at i × 60°, with x from sine and y from minus cosine, so STR points up
            // and the stats run clockwise; the ratio uses raw values clamped to 1.
            float ratio = Math.min(1f, statValues[i] / (float) radarMax);
            double a = Math.toRadians(i * 60);
            radarVtxX[i] = (float)(cx + maxR * ratio * Math.sin(a));
            radarVtxY[i] = (float)(cy - maxR * ratio * Math.cos(a));
        }

        // Semi-transparent fill
        float fr = (C_DIVIDER >> 16 & 0xFF) / 255f;
        float fg = (C_DIVIDER >> 8  & 0xFF) / 255f;
        float fb = (C_DIVIDER       & 0xFF) / 255f;
        GL11.glColor4f(fr, fg, fb, 0.4f);
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        GL11.glVertex2f(cx, cy);
        // Repeats vertex 0 at the end so the fan closes.
        for (int i = 0; i <= 6; i++)
            GL11.glVertex2f(radarVtxX[i % 6], radarVtxY[i % 6]);
        GL11.glEnd();

        // Solid border outline — thicker for better visibility
        float lr = (C_DIVIDER_LT >> 16 & 0xFF) / 255f;
        float lg = (C_DIVIDER_LT >> 8  & 0xFF) / 255f;
        float lb = (C_DIVIDER_LT       & 0xFF) / 255f;
        GL11.glLineWidth(1.5f);
        GL11.glColor4f(lr, lg, lb, 0.95f);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        for (int i = 0; i < 6; i++)
            GL11.glVertex2f(radarVtxX[i], radarVtxY[i]);
        GL11.glEnd();
        GL11.glLineWidth(1f);

        // Restores what was switched off at the start; texturing must be on again before the
        // labels below are drawn.
        GL11.glPopMatrix();
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_BLEND);

        // ── Vertex dots + labels ────────────────────────
        for (int i = 0; i < 6; i++) {
            // Small squares on each vertex, drawn after the GL state is restored.
            int vx = (int) radarVtxX[i], vy = (int) radarVtxY[i];
            func_73734_a(vx - 2, vy - 2, vx + 2, vy + 2, C_DIVIDER_LT);
        }
        // Labels sit 11 pixels beyond the outer ring on the same angles.
        for (int i = 0; i < 6; i++) {
            double a = Math.toRadians(i * 60);
            int lx = (int)(cx + (maxR + 11) * Math.sin(a));
            int ly = (int)(cy - (maxR + 11) * Math.cos(a));
            String lbl = STAT_NAMES[i];
            field_146289_q.func_78276_b(lbl, lx - field_146289_q.func_78256_a(lbl) / 2,
                    ly - 3, STAT_COLORS[i]);
        }
    }

    private void drawRadarTooltip(int mouseX, int mouseY) {
        // Hidden once the info box is (nearly) expanded over the chart.
        if (infoExpandProgress > 0.85f) return;
        int hoverIdx = -1;
        for (int i = 0; i < 6; i++) {
            float dx = mouseX - radarVtxX[i], dy = mouseY - radarVtxY[i];
            // A vertex counts as hovered within 8 pixels (8² = 64); the first match wins.
            if (dx * dx + dy * dy < 64f) { hoverIdx = i; break; }
        }
        if (hoverIdx < 0) return;

        String text = STAT_NAMES[hoverIdx] + ": " + numSep(statValues[hoverIdx]);
        int tw = field_146289_q.func_78256_a(text) + 8;
        int th = 11;
        int tx = mouseX + 5, ty = mouseY - th - 3;
        // Shifted left to fit the right edge, and moved below the cursor when it would leave the
        // top.
        if (tx + tw > field_146294_l) tx = field_146294_l - tw - 2;
        if (ty < 0)          ty = mouseY + 5;
        func_73734_a(tx,          ty,          tx + tw,     ty + th,  0xEE1A0800);
        func_73734_a(tx,          ty,          tx + tw,     ty + 1,   C_DIVIDER);
        func_73734_a(tx,          ty + th - 1, tx + tw,     ty + th,  C_DIVIDER);
        func_73734_a(tx,          ty,          tx + 1,      ty + th,  C_DIVIDER);
        func_73734_a(tx + tw - 1, ty,          tx + tw,     ty + th,  C_DIVIDER);
        field_146289_q.func_78276_b(text, tx + 4, ty + 2, STAT_COLORS[hoverIdx]);
    }

    private void drawInfoBox(int x, int y, int w, int h, int mouseX, int mouseY) {
        // Too short for a header, so nothing is drawn and no tooltip or button is registered.
        if (h < 12) return;

        func_73734_a(x, y, x + w, y + h, C_BG);
        func_73734_a(x, y, x + w, y + h, 0x88100500);

        int hdrH = 11;
        func_73734_a(x, y, x + w, y + hdrH + 1, C_SECTION);
        func_73734_a(x, y + hdrH, x + w, y + hdrH + 1, C_DIVIDER);
        field_146289_q.func_78276_b("INFORMAÇÕES",
                x + (w - field_146289_q.func_78256_a("INFORMAÇÕES")) / 2, y + 2, C_ACCENT);

        // The arrow points the way the box will move next.
        String btnLabel = infoExpanded ? "▼" : "▲";
        int bw  = field_146289_q.func_78256_a(btnLabel) + 8;
        int bh  = hdrH - 1;
        int bx  = x + w - bw - 2;
        int by  = y + 1;
        boolean bHov = mouseX >= bx && mouseX < bx + bw && mouseY >= by && mouseY < by + bh;
        infoBtnX = bx; infoBtnY = by; infoBtnW = bw; infoBtnH = bh;
        func_73734_a(bx, by, bx + bw, by + bh, bHov ? C_BTN_HOV : C_BTN);
        func_73734_a(bx, by, bx + bw, by + 1, C_DIVIDER);
        func_73734_a(bx, by + bh - 1, bx + bw, by + bh, C_DIVIDER);
        func_73734_a(bx, by, bx + 1, by + bh, C_DIVIDER);
        func_73734_a(bx + bw - 1, by, bx + bw, by + bh, C_DIVIDER);
        field_146289_q.func_78276_b(btnLabel, bx + 4, by + 1, bHov ? C_DIVIDER_LT : C_AMBER);

        int iy  = y + hdrH + 4;
        int col2 = x + w / 2 + 2;
        int ls   = 9;

        func_73734_a(x, y + hdrH + 1, x + w, y + hdrH + 2, 0x33FFFFFF);

        field_146289_q.func_78276_b("NV: " + level,           x + 3,     iy,      C_ACCENT);
        field_146289_q.func_78276_b("REL: " + curRelease + "%", x + 3, iy +  ls, C_WHITE);

        final String dmgStr = "DANO: "    + fmt(statDamage);
        final String defStr = "DEFESA: "  + fmt(statDefense);
        field_146289_q.func_78276_b(dmgStr, col2, iy,      0xFFFF6655);
        field_146289_q.func_78276_b(defStr, col2, iy + ls, 0xFF55AAFF);

        // Damage and defense tooltips are registered in every state of the box.
        addTip(col2, iy,      field_146289_q.func_78256_a(dmgStr), 9, buildMeleeTooltip());
        addTip(col2, iy + ls, field_146289_q.func_78256_a(defStr), 9, buildDefenseTooltip());

        // The second group fades in as progress goes from 0.15 to 0.5: at 0.3 the alpha is
        // 0.15/0.35 of 255, about 109.
        if (infoExpandProgress > 0.15f) {
            float a1 = Math.min(1f, (infoExpandProgress - 0.15f) / 0.35f);
            int   a1c = (int)(a1 * 255);
            int   ey  = iy + ls * 2 + 3;

            func_73734_a(x + 3, ey,     x + w - 3, ey + 1, (a1c << 24) | (C_DIVIDER & 0xFFFFFF));
            ey += 4;

            // The label switches between CK and KI with the power type; health also shows the
            // reduction when above 0.
            final String magStr  = "DANO " + (isPowerTypeChakra() ? "CK" : "KI") + ": " + fmt(statMagic);
            final String vidaStr = "VIDA: "   + fmt(statHealth)
                    + (dmgReduction > 0 ? " R" + dmgReduction + "%" : "");  // mostra a redução quando ativa
            final String stamStr = "STAM: "   + fmt(statStamina);
            final String manaStr = energia().toUpperCase(java.util.Locale.ROOT) + ": " + fmt(statMana);
            field_146289_q.func_78276_b(magStr,  x + 3,  ey,      applyAlpha(0xFFCC88FF, a1c));
            // applyAlpha replaces the top byte, so colors written with or without an alpha byte
            // come out the same.
            field_146289_q.func_78276_b(vidaStr, x + 3,  ey + ls, applyAlpha(0xFF5555, a1c));
            field_146289_q.func_78276_b(stamStr, col2,   ey,      applyAlpha(0xFF88FF88, a1c));
            field_146289_q.func_78276_b(manaStr, col2,   ey + ls, applyAlpha(0x88CCFF, a1c));

            // Tooltips for the lower groups register only above 0.9, when the box is almost fully
            // open.
            if (infoExpandProgress > 0.9f) {
                addTip(x + 3, ey,      field_146289_q.func_78256_a(magStr), 9, buildKiAtkTooltip());
                addTip(x + 3, ey + ls, field_146289_q.func_78256_a(vidaStr), 9, buildVidaTooltip());
                addTip(col2,  ey,      field_146289_q.func_78256_a(stamStr), 9, buildStaminaTooltip());
                addTip(col2,  ey + ls, field_146289_q.func_78256_a(manaStr), 9, buildMaxKiTooltip());
            }

            // The third group fades in as progress goes from 0.55 to 0.9.
            if (infoExpandProgress > 0.55f) {
                float a2 = Math.min(1f, (infoExpandProgress - 0.55f) / 0.35f);
                int   a2c = (int)(a2 * 255);
                int   ey2 = ey + ls * 2 + 3;

                func_73734_a(x + 3, ey2,     x + w - 3, ey2 + 1, (a2c << 24) | (C_DIVIDER & 0xFFFFFF));
                ey2 += 4;

                final String velStr  = "VEL: "      + statSpeed  + "%";
                final String vooStr  = "VOO: "      + statFlying + "%";
                final String formStr = "FORMA: "    + formLabel();
                final String tpStr   = "TP: "       + numSep(availablePoints);
                field_146289_q.func_78276_b(velStr,  x + 3, ey2,      applyAlpha(C_ACCENT, a2c));
                field_146289_q.func_78276_b(vooStr,  x + 3, ey2 + ls, applyAlpha(0xFFAAEEFF, a2c));
                field_146289_q.func_78276_b(formStr, col2,  ey2,      applyAlpha(0xFFFFCC55, a2c));
                field_146289_q.func_78276_b(tpStr,   col2,  ey2 + ls, applyAlpha(C_ACCENT, a2c));

                if (infoExpandProgress > 0.9f) {
                    addTip(x + 3, ey2,      field_146289_q.func_78256_a(velStr),  9, buildRunTooltip());
                    addTip(x + 3, ey2 + ls, field_146289_q.func_78256_a(vooStr),  9, buildFlyTooltip());
                    addTip(col2,  ey2,      field_146289_q.func_78256_a(formStr), 9, buildFormTooltip());
                    addTip(col2,  ey2 + ls, field_146289_q.func_78256_a(tpStr),   9,
                            buildCombatTooltip("Pontos de Treino", "Gaste para evoluir atributos.", 0, 0f));
                }

                int barY = ey2 + ls * 2 + 3;

                func_73734_a(x + 3, barY,     x + w - 3, barY + 1, (a2c << 24) | (C_DIVIDER & 0xFFFFFF));
                barY += 4;
                int barX = x + 3, barW = w - 6, barH = 10, barGap = 3;

                // percents (clamped in drawValueBar)
                float hpPct = maxBody   > 0 ? (float) curBody    / maxBody    : 0f;
                // A zero maximum gives 0 instead of dividing by zero.
                float ckPct = maxEnergy > 0 ? (float) curEnergy  / maxEnergy  : 0f;
                float spPct = maxStamina> 0 ? (float) curStamina / maxStamina : 0f;

                // ── HP bar (red) ─────────────────────────────
                drawValueBar(barX, barY, barW, barH, hpPct, 0xFFE53935, "HP  " + numSep(curBody) + " / " + numSep(maxBody), a2c);
                barY += barH + barGap;

                // ── Ki / Chakra bar (blue) ───────────────────
                drawValueBar(barX, barY, barW, barH, ckPct, 0xFF1E88E5, energia().toUpperCase(java.util.Locale.ROOT) + "  " + numSep(curEnergy) + " / " + numSep(maxEnergy), a2c);
                barY += barH + barGap;

                // ── Stamina bar (yellow) ─────────────────────
                drawValueBar(barX, barY, barW, barH, spPct, 0xFFFDD835, "STAMINA  " + numSep(curStamina) + " / " + numSep(maxStamina), a2c);
                barY += barH;

                // The info list appears only when almost fully expanded and lines exist; otherwise
                // infoLabelView is cleared so the wheel does nothing.
                if (infoExpandProgress > 0.9f && !infoLines.isEmpty()) {
                    int listY = barY + 5;
                    int listBottom = y + h - 4;
                    int listH = listBottom - listY;
                    if (listH >= 10) {
                        func_73734_a(x + 3, listY - 3, x + w - 3, listY - 2, C_DIVIDER);
                        drawInfoLabels(x + 3, listY, w - 6, listH, mouseX, mouseY);
                    }
                } else {
                    infoLabelView = null;
                }
            } else {
                infoLabelView = null;
            }
        } else {
            infoLabelView = null;
        }
    }

    private void drawInfoLabels(int x, int y, int w, int h, int mouseX, int mouseY) {
        final int ls = 10;
        int totalH = infoLines.size() * ls;
        // A 4-pixel scrollbar with a 2-pixel gap appears only when the content is taller than the
        // view.
        int sbW = totalH > h ? 4 : 0;
        int textW = w - sbW - (sbW > 0 ? 2 : 0);
        int maxScroll = Math.max(0, totalH - h);
        // Clamped again here because the list or the view can shrink between frames.
        infoLabelScroll = Math.max(0, Math.min(infoLabelScroll, maxScroll));
        // Recorded for the wheel handler.
        infoLabelView = new int[]{x, y, w, h, totalH};

        // Clipping keeps partly scrolled lines inside the view; lines fully outside are skipped.
        enableScissor(x, y, textW, h);
        for (int i = 0; i < infoLines.size(); i++) {
            int ly = y + i * ls - infoLabelScroll;
            if (ly + ls < y || ly > y + h) continue;
            field_146289_q.func_78276_b(infoLines.get(i), x, ly, C_WHITE);
        }
        disableScissor();

        if (sbW > 0) {
            int sx = x + w - sbW;
            func_73734_a(sx, y, sx + sbW, y + h, 0x66000000);
            // Thumb height is proportional to the visible part, at least 10: a 50-pixel view over
            // 100 pixels of content gives 25, and at scroll 25 of 50 the thumb top is y + 12.
            int thumbH = Math.max(10, h * h / totalH);
            int thumbY = y + (maxScroll > 0 ? infoLabelScroll * (h - thumbH) / maxScroll : 0);
            func_73734_a(sx, thumbY, sx + sbW, thumbY + thumbH, C_BTN_BD);
        }
    }

    private void enableScissor(int x, int y, int w, int h) {
        // Scissor works in window pixels with Y from the bottom, so GUI coordinates are scaled and
        // Y flipped: at scale 2 in a 480-pixel-tall window, y 100 and h 50 give 480 − 300 = 180.
        double scaleX = (double) field_146297_k.field_71443_c  / field_146294_l;
        double scaleY = (double) field_146297_k.field_71440_d / field_146295_m;
        int sx = (int)(x * scaleX);
        int sy = (int)(field_146297_k.field_71440_d - (y + h) * scaleY);
        int sw = Math.max(0, (int)(w * scaleX));
        int sh = Math.max(0, (int)(h * scaleY));
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(sx, sy, sw, sh);
    }

    private void disableScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    private int applyAlpha(int color, int alpha) {
        // Keeps the RGB and replaces the alpha byte.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    private void drawValueBar(int x, int y, int w, int h, float percent, int fillColor, String text, int alpha) {
        // Percent clamped to 0..1; the fill width truncates, so less than one pixel draws no fill.
        if (percent < 0f) percent = 0f; else if (percent > 1f) percent = 1f;
        // track
        func_73734_a(x, y, x + w, y + h, (alpha << 24) | 0x1A0800);
        // fill
        int fw = (int)(w * percent);
        if (fw > 0) func_73734_a(x, y, x + fw, y + h, (alpha << 24) | (fillColor & 0x00FFFFFF));
        // border
        int bd = (alpha << 24) | (C_DIVIDER & 0x00FFFFFF);
        func_73734_a(x,         y,         x + w,     y + 1,     bd);
        func_73734_a(x,         y + h - 1, x + w,     y + h,     bd);
        func_73734_a(x,         y,         x + 1,     y + h,     bd);
        func_73734_a(x + w - 1, y,         x + w,     y + h,     bd);
        // centered label with shadow for legibility
        int tw = field_146289_q.func_78256_a(text);
        // Label centered on the bar and drawn with a shadow.
        field_146289_q.func_78261_a(text, x + (w - tw) / 2, y + (h - 8) / 2 + 1, applyAlpha(C_WHITE, alpha));
    }

    private void drawRightPanel(int mouseX, int mouseY) {

        // The header shows the player's name, or MODELO when there is no player, trimmed to the
        // panel width.
        String modelHeader = field_146297_k.field_71439_g != null ? field_146297_k.field_71439_g.func_70005_c_() : "MODELO";

        modelHeader = field_146289_q.func_78269_a(modelHeader, rightW - 12);
        drawSectionHeader(rightX + 3, 37, rightW - 6, 11, modelHeader);

        // A client config flag replaces the model with a note.
        if (!com.mivatia.config.CrowClientConfig.statusPlayerModel) {
            String off = "(modelo desativado)";
            field_146289_q.func_78276_b(off, rightX + (rightW - field_146289_q.func_78256_a(off)) / 2,
                    field_146295_m / 2, C_GRAY);
            return;
        }

        // Model scales with window height
        renderPlayerPreview(rightX + rightW / 2, field_146295_m - 32, (int)(field_146295_m * 0.33f));

        // Hints sit below the model.
        String hint = "< GIRAR >";
        field_146289_q.func_78276_b(hint,
                rightX + (rightW - field_146289_q.func_78256_a(hint)) / 2,
                field_146295_m - 20, C_GRAY);
        String hint2 = "(arrastar)";
        field_146289_q.func_78276_b(hint2,
                rightX + (rightW - field_146289_q.func_78256_a(hint2)) / 2,
                field_146295_m - 12, 0xFF444444);
    }

    private void renderPlayerPreview(int x, int y, int scale) {
        net.minecraft.entity.player.EntityPlayer player = field_146297_k.field_71439_g;
        if (player == null) return;

        // Saves position/rotation and zeroes (faces straight ahead)
        float savedYawOff = player.field_70761_aq, savedYaw = player.field_70177_z;
        // Five rotation fields are saved and zeroed so the model faces forward, and restored in
        // finally even if rendering throws.
        float savedPitch  = player.field_70125_A,  savedHead = player.field_70759_as;
        float savedPrevHead = player.field_70758_at;

        player.field_70761_aq = 0f;
        player.field_70177_z     = 0f;
        player.field_70125_A   = 0f;
        player.field_70759_as = 0f;
        player.field_70758_at = 0f;

        try {
            // Enable and depth state are saved, and the depth buffer is cleared so earlier GUI
            // depth does not hide the model.
            GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthFunc(GL11.GL_LEQUAL);
            GL11.glDepthMask(true);
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glEnable(GL11.GL_COLOR_MATERIAL);

            GL11.glPushMatrix();
            GL11.glTranslatef(x, y, 50f);
            // The negative X scale mirrors the model and the 180° Z rotation turns it upright; the
            // drag rotation then spins it around Y.
            GL11.glScalef(-scale, scale, scale);
            GL11.glRotatef(180f, 0f, 0f, 1f);
            RenderHelper.func_74519_b();

            // Rotation via drag (Model GL)
            GL11.glRotatef(playerRotation, 0f, 1f, 0f); // horizontal spin

            GL11.glTranslatef(0f, player.field_70129_M, 0f);
            net.minecraft.client.renderer.entity.RenderManager.field_78727_a.field_78735_i = 180f;

            // The negative X scale mirrors the model: invert winding for the entity
            // pass so it doesn't render with back-faces visible.
            GL11.glFrontFace(GL11.GL_CW);
            try {
                net.minecraft.client.renderer.entity.RenderManager.field_78727_a
                        .func_147940_a(player, 0.0, 0.0, 0.0, 0f, 1f);
            } finally {
                // Restored even if the entity render throws.
                GL11.glFrontFace(GL11.GL_CCW); // restores normal winding (used by GUI)
            }
            GL11.glPopMatrix();

            GL11.glPopAttrib();
        } finally {
            // Restores the original position/rotation
            player.field_70761_aq = savedYawOff;
            player.field_70177_z     = savedYaw;
            player.field_70125_A   = savedPitch;
            player.field_70759_as = savedHead;
            player.field_70758_at = savedPrevHead;
        }

        // Resets GL state the entity pass leaves behind, lighting, normal rescaling and a texture
        // unit, before GUI drawing continues.
        RenderHelper.func_74518_a();
        GL11.glDisable(32826 /* GL_RESCALE_NORMAL */);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
    }

    /**
     * Writes the new value into the JRMC static array and TP field so the following refresh reads
     * them before the server sync arrives; an index past the array end is ignored.
     */
    private static void applyToJRMC(int statIdx, int newStatValue, int newTP) {
        if (fPlyrAttrbts != null) {
            try {
                int[] arr = (int[]) fPlyrAttrbts.get(null);
                if (arr != null && statIdx < arr.length) arr[statIdx] = newStatValue;
            } catch (Exception ignored) {}
        }
        if (fCurTP != null) {
            try { fCurTP.set(null, newTP); } catch (Exception ignored) {}
        }
    }

    /**
     * Click sound; any error is ignored.
     */
    private void playClick() {
        try {
            field_146297_k.func_147118_V().func_147682_a(
                    net.minecraft.client.audio.PositionedSoundRecord.func_147674_a(
                            new net.minecraft.util.ResourceLocation("random.click"), 1.0f));
        } catch (Throwable ignored) {}
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        // Only the left button acts here; checks run in a fixed order and the first hit returns:
        // nav, DBC button, store, multiplier, info toggle, stat buttons, then a drag in the right
        // panel.
        if (button == 0) {
            if (nav.click(field_146297_k, mouseX, mouseY)) return;

            // A zero width means the button was not drawn this frame.
            if (dbcBtnW > 0 && mouseX >= dbcBtnX && mouseX < dbcBtnX + dbcBtnW
                    && mouseY >= dbcBtnY && mouseY < dbcBtnY + dbcBtnH) {
                playClick();
                DbcCriacao.abrirTelaDbc(field_146297_k);
                return;
            }
            if (storeBtnW > 0 && mouseX >= storeBtnX && mouseX < storeBtnX + storeBtnW
                    && mouseY >= storeBtnY && mouseY < storeBtnY + storeBtnH) {
                playClick();
                // Opens a confirmation screen; the browser opens only when it is answered yes,
                // through func_73878_a.
                field_146297_k.func_147108_a(new GuiConfirmOpenLink(this, STORE_URL, STORE_LINK_ID, true));
                return;
            }
            if (mouseX >= multBtnX && mouseX < multBtnX + multBtnW && mouseY >= multBtnY && mouseY < multBtnY + multBtnH) {
                playClick();
                // Advances to the next multiplier, wrapping after the last.
                multiplierIdx = (multiplierIdx + 1) % MULTIPLIERS.length;
                return;
            }
            if (mouseX >= infoBtnX && mouseX < infoBtnX + infoBtnW && mouseY >= infoBtnY && mouseY < infoBtnY + infoBtnH) {
                playClick();
                infoExpanded = !infoExpanded;
                return;
            }
            // A click on a + button always returns, even when the upgrade is refused, so it never
            // starts a drag.
            for (int i = 0; i < 6; i++) {
                if (mouseX >= statBtnX[i] && mouseX < statBtnX[i] + STAT_BTN_W
                        && mouseY >= statBtnY[i] && mouseY < statBtnY[i] + statBtnH[i]) {
                    int amount = MULTIPLIERS[multiplierIdx];
                    long totalCost = getMultiplierCost(multiplierIdx);
                    boolean fits = statValues[i] < statLimit;
                    // Requires not fused, below the cap, a positive cost and enough TP: multiplier
                    // 10 at cost 250 with 300 TP sends the packet and leaves 50.
                    if (!jrmcFused && fits && totalCost > 0 && availablePoints >= totalCost) {
                        playClick();
                        mainRegistry.network.sendToServer(new PacketStatUpgrade(i, multiplierIdx));
                        // optimistic local update until the server sync arrives
                        statValues[i] = Math.min(statLimit, statValues[i] + amount);
                        // The long cost is clamped to the int range before subtracting.
                        availablePoints -= (int) Math.min(Integer.MAX_VALUE, totalCost);
                        // Pushes the local change into JRMC, then refreshStats recomputes every
                        // derived value from it.
                        applyToJRMC(i, statValues[i], availablePoints);
                        refreshStats();
                    }
                    return;
                }
            }
            // Pressing anywhere in the right panel starts a model drag.
            if (mouseX >= rightX) {
                isDragging = true;
                lastDragX = mouseX;
            }
        }
        // Other buttons and unhandled left clicks reach the base handling.
        super.func_73864_a(mouseX, mouseY, button);
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int button, long timeSinceLastClick) {
        if (isDragging && button == 0) {
            // 1.5 degrees per pixel of horizontal drag: 20 pixels turn the model 30°.
            playerRotation += (mouseX - lastDragX) * 1.5f;
            lastDragX = mouseX;
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        // Releasing the left button ends the drag.
        if (state == 0) isDragging = false;
    }

    public void func_73869_a(char typedChar, int keyCode) {
        // Either of these two key codes closes the screen; no other key does anything, since the
        // base handler is not called.
        if (keyCode == 1 || keyCode == 47) field_146297_k.func_147108_a(null);
    }

    public void func_73878_a(boolean result, int id) {
        // Opens the URL only when the store dialog was confirmed; java.awt.Desktop is reached
        // through reflection and any failure is ignored.
        if (result && id == STORE_LINK_ID) {
            try {
                Class<?> desktopCls = Class.forName("java.awt.Desktop");
                Object desktop = desktopCls.getMethod("getDesktop").invoke(null);
                desktopCls.getMethod("browse", java.net.URI.class)
                        .invoke(desktop, new java.net.URI(STORE_URL));
            } catch (Throwable ignored) {}
        }
        // Shows this same screen instance again whatever the answer, so its multiplier and
        // expanded state are kept.
        this.field_146297_k.func_147108_a(this);
    }
}
