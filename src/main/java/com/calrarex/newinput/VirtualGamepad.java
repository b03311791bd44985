/*
 * Builds an on-screen gamepad from an INI layout file, lays its buttons and analog stick out in
 * pixels, turns touches into direction or button codes, and writes the layout back to the same
 * file. setScreenSize drives loading: it calls loadConfig, which walks the file's sections through
 * loadSections and loadSection into loadButton or loadAnalog, and then calls layoutButtons to
 * place everything. Buttons live in a 19-slot array indexed by slot number, with a parallel group
 * array used for scaling. The D-pad's single image fills slots 0 to 3. The analog sprite and its
 * overlay are created together and read together. findTouchedButton, angleToDirection and
 * buttonIndexByName share one code space: 0 to 3 for the cardinal directions and 19 to 22 for the
 * diagonals.
 */
package com.calrarex.newinput;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;

import com.calrarex.gba.aso.R;
import com.calrarex.settings.PadSettings;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

public class VirtualGamepad {
    /**
     * Maps button and direction names to slot or direction codes. Both spellings of a diagonal map
     * to one code, and the diagonal codes 19 to 22 match what angleToDirection returns for its
     * eight-way sectors.
     */
    protected static final HashMap buttonIndexByName = new HashMap() {{
        put("right", 0);
        put("left", 1);
        put("down", 2);
        put("up", 3);
        put("start", 4);
        put("coin", 5);
        put("a", 7);
        put("b", 9);
        put("x", 6);
        put("y", 8);
        put("1", 12);
        put("2", 13);
        put("3", 14);
        put("4", 15);
        put("r", 11);
        put("l", 10);
        put("rightup", 19);
        put("upright", 19);
        put("rightdown", 20);
        put("downright", 20);
        put("leftdown", 21);
        put("downleft", 21);
        put("leftup", 22);
        put("upleft", 22);
    }};
    /**
     * Multiplies the outer accept radius in isInsideAnalog. Because it is static, a change affects
     * every instance.
     */
    public static int analogRangeMultiplier = 2;
    public ButtonImages[] buttons;
    public String analogMode = "ANALOG";
    public boolean analogEnabled;
    public int analogMinX;
    public int analogMaxX;
    public int analogRadius;
    public float scaleFactor;
    public boolean analogActive;
    /**
     * Written by every angleToDirection call. Its numbering differs between the 2-, 4- and 8-way
     * branches and does not equal the returned code.
     */
    public static int lastDirection = 0;
    public int[] buttonSlots = new int[19];
    protected int alpha;
    protected float scale;
    public boolean visible;
    protected int keyCount;
    /**
     * stickAngle and stickDistance are set together by computeStickOffset and read right after it
     * by findTouchedButton.
     */
    float stickAngle;
    float stickDistance;
    protected ButtonImages analogSprite;
    protected ButtonImages analogOverlay;
    protected String skinDir;
    protected String profileName;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Group per slot: 0 for the D-pad, 1 for face and shoulder buttons, 2 for start, coin and slot
     * 18. setGroupScale selects slots by this value, not by mode.
     */
    private final int[] buttonGroups;
    protected final Context context;
    protected final Resources resources;
    protected int referenceWidth = 0;
    protected float buttonNoScaleInches = 0.0F;
    /**
     * Last display size given to setScreenSize. requestRelayout reuses it, and hitTestButton
     * passes it to clampTo. It holds 800x480 until the first setScreenSize call.
     */
    private int designWidth = 800;
    private int designHeight = 480;
    private boolean configLoaded;
    private boolean layoutPending = false;
    private SharedPreferences prefs;

    /**
     * Both slot arrays start empty and stay that way until a config is loaded. The preferences
     * file "ANALOG" is opened with mode 0, which is Context.MODE_PRIVATE.
     */
    public VirtualGamepad(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.buttons = new ButtonImages[19];
        this.buttonGroups = new int[19];
        this.analogEnabled = false;
        this.alpha = 255;
        this.scale = 1.0F;
        this.visible = true;
        this.keyCount = 6;
        this.prefs = this.context.getSharedPreferences("ANALOG", 0);
    }

    /**
     * Measures the angle from the screen-down direction, using the vector's y as screen y. Worked
     * values: (0,1) gives about 0, (1,0) gives 90, (0,-1) gives 180, and (-1,0) gives -270,
     * returned as 270. A zero vector divides 0 by 0 and yields NaN, which is why findTouchedButton
     * checks stickDistance before using the angle.
     */
    public static float computeAngle(float dx, float dy) {
        float angle = toDegrees((float) Math.atan(dy / dx)) - 90.0F;
        if (dx < 0.0F) {
            angle -= 180.0F;
        }
        return Math.abs(angle);
    }

    /**
     * Bins an angle from computeAngle into direction codes. With 2 directions, below 180 gives 0
     * (right) and the rest give 1 (left). With 4 directions, 90-degree sectors centred on 0, 90,
     * 180 and 270 give 2, 0, 3 and 1. Any other count uses eight sectors of about 45 degrees. For
     * example, 40 degrees falls in [23,67) and returns 20, the right-down diagonal. A NaN angle
     * fails every test and returns -1.
     */
    public static int angleToDirection(float angle, int directions) {
        if (directions == 2) {
            if (angle < 180.0F) {
                lastDirection = 0;
                return 0;
            }

            if (angle >= 180.0F) {
                lastDirection = 1;
                return 1;
            }
        } else if (directions == 4) {
            if (angle >= 315.0F || angle < 45.0F) {
                lastDirection = 2;
                return 2;
            }

            if (angle >= 45.0F && angle < 135.0F) {
                lastDirection = 0;
                return 0;
            }

            if (angle >= 135.0F && angle < 225.0F) {
                lastDirection = 3;
                return 3;
            }

            if (angle >= 225.0F && angle < 315.0F) {
                lastDirection = 1;
                return 1;
            }
        } else {
            if (angle >= 337.0F || angle < 23.0F) {
                lastDirection = 5;
                return 2;
            }

            if (angle >= 23.0F && angle < 67.0F) {
                lastDirection = 4;
                return 20;
            }

            if (angle >= 67.0F && angle < 113.0F) {
                lastDirection = 3;
                return 0;
            }

            if (angle >= 113.0F && angle < 157.0F) {
                lastDirection = 2;
                return 19;
            }

            if (angle >= 157.0F && angle < 202.0F) {
                lastDirection = 1;
                return 3;
            }

            if (angle >= 202.0F && angle < 247.0F) {
                lastDirection = 8;
                return 22;
            }

            if (angle >= 247.0F && angle < 292.0F) {
                lastDirection = 7;
                return 1;
            }

            if (angle >= 292.0F && angle < 337.0F) {
                lastDirection = 6;
                return 21;
            }
        }

        return -1;
    }

    /**
     * Normalizes the touch to -1 to 1 on each axis, with each half of the box scaled separately.
     * Example: a box from 100 to 300 has centre 200, so x=250 gives 50/100 = 0.5 and x=150 gives
     * (150-100)/100 - 1 = -0.5. It then stores the angle and the Euclidean length.
     */
    private void computeStickOffset(Point point, Rect rect) {
        int centerX = rect.left + rect.width() / 2;
        int centerY = rect.top + rect.height() / 2;
        float normX;
        float normY;
        if (point.x == centerX) {
            normX = 0.0F;
        } else if (point.x >= centerX) {
            normX = (float) (point.x - centerX) / (float) (rect.right - centerX);
        } else {
            normX = (float) (point.x - rect.left) / (float) (centerX - rect.left) - 1.0F;
        }

        if (point.y == centerY) {
            normY = 0.0F;
        } else if (point.y >= centerY) {
            normY = (float) (point.y - centerY) / (float) (rect.bottom - centerY);
        } else {
            normY = (float) (point.y - rect.top) / (float) (centerY - rect.top) - 1.0F;
        }

        this.stickAngle = computeAngle(normX, normY);
        this.stickDistance = (float) Math.sqrt(normX * normX + normY * normY);
    }

    /**
     * Builds the image for one BUTTON_ section, then stores it in the slot chosen by the section
     * name. INI x and y become anchor offsets that layoutButtons scales by density. The INI index
     * becomes pressedIndex, which layoutButtons uses as the row in its position table. Each call
     * overwrites the shared alpha field, so the last section read decides it.
     */
    private void loadButton(String skinDir, String sectionName, IniSection section) {
        if (!sectionName.equals("BUTTON_PLAYER") && sectionName != "BUTTON_PLAYER") {
            int x = PrefParser.parseIntOrDefault(section.getValue("x"), 0);
            int y = PrefParser.parseIntOrDefault(section.getValue("y"), 0);
            int index = PrefParser.parseIntOrDefault(section.getValue("index"), -1);
            boolean defaultVisible = PrefParser.parseBooleanOrDefault(section.getValue("visible"), false);
            float scale = PrefParser.parseFloatOrDefault(section.getValue("scale"), 1.0F);
            ButtonImages buttonImages = new ButtonImages(this.resources, skinDir + "/" + sectionName + ".png", true);
            buttonImages.anchorX = x;
            buttonImages.anchorY = y;
            buttonImages.pressedIndex = index;
            buttonImages.scale = scale;
            buttonImages.visible = defaultVisible;
            this.alpha = PrefParser.parseIntOrDefault(section.getValue("alpha"), this.context.getResources().getInteger(R.integer.def_keyAlpha));
            buttonImages.setAlpha2(this.alpha);
            int i;
            // One image serves all four direction slots (0-3) with mode 1. setButtonState and
            // findTouchedButton rely on this shared object. Its pressed frames 1-8 are ANALOG_1 to
            // ANALOG_8.
            if (sectionName.equalsIgnoreCase("BUTTON_DPAD")) {
                buttonImages.visible = true;
                buttonImages.mode = 1;
                // These four slots form group 0. setGroupScale(0, s) therefore rescales the same
                // object four times to the same value.
                this.buttonGroups[0] = 0;
                this.buttonGroups[1] = 0;
                this.buttonGroups[2] = 0;
                this.buttonGroups[3] = 0;
                this.buttons[0] = buttonImages;
                this.buttons[1] = buttonImages;
                this.buttons[2] = buttonImages;
                this.buttons[3] = buttonImages;
                // Pressed frame n+1 is loaded for each entry of InputMapper.buttonCodes, matching
                // setButtonState's pressed frame of button+1 for the directions 0 to 3.
                for (i = 0; i < InputMapper.buttonCodes.length; ++i) {
                    buttonImages.loadImage(i + 1, this.resources, skinDir + "/" + "ANALOG" + "_" + (i + 1) + ".png", true);
                }
            } else if (sectionName.equalsIgnoreCase("BUTTON_START")) {
                buttonImages.mode = 4;
                buttonImages.loadImage(1, this.resources, skinDir + "/" + sectionName + "_P.png", true);
                this.buttonGroups[4] = 2;
                this.buttons[4] = buttonImages;
            } else if (sectionName.equalsIgnoreCase("BUTTON_COIN")) {
                buttonImages.visible = defaultVisible;
                buttonImages.loadImage(1, this.resources, skinDir + "/" + sectionName + "_P.png", true);
                buttonImages.mode = 5;
                this.buttonGroups[5] = 2;
                this.buttons[5] = buttonImages;
            } else if (sectionName.equalsIgnoreCase("BUTTON_SKIP")) {
                buttonImages.visible = false;
                buttonImages.loadImage(1, this.resources, skinDir + "/" + sectionName + "_P.png", true);
                buttonImages.mode = 18;
                this.buttonGroups[18] = 2;
                this.buttons[18] = buttonImages;
            } else {
                // Every face, shoulder and numbered button gets frame 1 as its pressed image.
                // setButtonState switches between frames 0 and 1 for these modes.
                buttonImages.loadImage(1, this.resources, skinDir + "/" + sectionName + "_P.png", true);
                if (sectionName.equalsIgnoreCase("BUTTON_X")) {
                    buttonImages.mode = 6;
                    this.buttons[6] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_A")) {
                    buttonImages.mode = 7;
                    this.buttons[7] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_Y")) {
                    buttonImages.mode = 8;
                    this.buttons[8] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_B")) {
                    buttonImages.mode = 9;
                    this.buttons[9] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_L1")) {
                    buttonImages.mode = 10;
                    this.buttons[10] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_R1")) {
                    buttonImages.mode = 11;
                    this.buttons[11] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_1")) {
                    buttonImages.mode = 12;
                    this.buttons[12] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_2")) {
                    buttonImages.mode = 13;
                    this.buttons[13] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_3")) {
                    buttonImages.mode = 14;
                    this.buttons[14] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_4")) {
                    buttonImages.mode = 15;
                    this.buttons[15] = buttonImages;
                } else if (sectionName.equalsIgnoreCase("BUTTON_PLAYER") && OverlayConfig.inverted && defaultVisible) {
                    buttonImages.mode = 17;
                    this.buttons[17] = buttonImages;
                    buttonImages.loadImage(1, this.resources, skinDir + "/" + sectionName + "2.png", true);
                    buttonImages.loadImage(2, this.resources, skinDir + "/" + sectionName + "3.png", true);
                    buttonImages.loadImage(3, this.resources, skinDir + "/" + sectionName + "4.png", true);
                }

                // Only modes below 16 join group 1, so mode 17 keeps its default group of 0.
                if (buttonImages.mode >= 0 && buttonImages.mode < 16) {
                    this.buttonGroups[buttonImages.mode] = 1;
                }
            }
        }

    }

    /**
     * The preference value picks the sprite file name. For "ANALOGR" the overlay is the single _2
     * image. Any other value uses frames _0 to _8, one resting frame plus eight. If the PNG has no
     * size, the sprite is reloaded from a BMP with the same stem.
     */
    private void loadAnalog(String skinDir, String sectionName, IniSection section, boolean isAnalogHat) {
        ButtonImages analogImage;
        ButtonImages analogOverlayImage;
        String analogEntry = prefs.getString("ANALOG", "ANALOG");
        if (analogEntry.equals("ANALOGR")) {
            analogImage = new ButtonImages(this.resources, skinDir + '/' + analogEntry + '.' + "png", true);
            analogOverlayImage = new ButtonImages(this.resources, skinDir + '/' + analogEntry + '_' + 2 + '.' +
                    "png", true);
            analogOverlayImage.visible = true;
            analogMode = "ANALOGR";
        } else {
            analogMode = "ANALOG";
            analogImage = new ButtonImages(this.resources, skinDir + '/' + analogEntry + '.' + "png", true);
            analogOverlayImage = new ButtonImages(this.resources, skinDir + '/' + analogEntry + '_' + 0 + '.' +
                    "png", true);

            analogOverlayImage.loadImage(1, this.resources, skinDir + '/' + analogEntry + '_' + 1 + '.' + "png", true);
            analogOverlayImage.loadImage(2, this.resources, skinDir + '/' + analogEntry + '_' + 2 + '.' + "png", true);
            analogOverlayImage.loadImage(3, this.resources, skinDir + '/' + analogEntry + '_' + 3 + '.' + "png", true);
            analogOverlayImage.loadImage(4, this.resources, skinDir + '/' + analogEntry + '_' + 4 + '.' + "png", true);
            analogOverlayImage.loadImage(5, this.resources, skinDir + '/' + analogEntry + '_' + 5 + '.' + "png", true);
            analogOverlayImage.loadImage(6, this.resources, skinDir + '/' + analogEntry + '_' + 6 + '.' + "png", true);
            analogOverlayImage.loadImage(7, this.resources, skinDir + '/' + analogEntry + '_' + 7 + '.' + "png", true);
            analogOverlayImage.loadImage(8, this.resources, skinDir + '/' + analogEntry + '_' + 8 + '.' + "png", true);
        }

        this.analogOverlay = analogOverlayImage;
        this.analogSprite = analogImage;
        if (analogImage.width == 0 && analogImage.height == 0) {
            analogImage = new ButtonImages(this.resources, skinDir + '/' + analogEntry + '.' + "bmp", true);
            this.analogSprite = analogImage;
        }

        this.analogEnabled = true;
        analogImage.visible = true;
        analogImage.x = PrefParser.parseIntOrDefault(section.getValue("x"), 0);
        analogImage.y = PrefParser.parseIntOrDefault(section.getValue("y"), 0);
        analogImage.scale = PrefParser.parseFloatOrDefault(section.getValue("scale"), 1.0F);
        this.alpha = PrefParser.parseIntOrDefault(section.getValue("alpha"), this.context.getResources().getInteger(R.integer.def_keyAlpha));

        analogImage.setAlpha2(this.alpha);
        analogOverlayImage.setAlpha2(this.alpha);
        // Derives the touch thresholds from the sprite's half width. For example, with half width
        // 100, dead zone 2 and expand zone 1: analogMinX = 2*100/20 = 10, analogMaxX = 100, and
        // analogRadius = 1*100/2 = 50. analogMinX is a radial dead zone, not an x coordinate.
        this.analogMinX = (int) ((float) (PadSettings.getAnalogDeadzone(this.context) * this.analogSprite.halfWidth) / 20.0F);
        this.analogMaxX = this.analogSprite.halfWidth;
        this.analogRadius = (int) ((float) (PadSettings.getAnalogExpandzone(this.context) * this.analogSprite.halfWidth) / 2.0F);
        // Scales the touch box that findTouchedButton grows around each button. A button expand
        // zone of 0.6 gives 1.2 + 0.2 = 1.4, so the box is 40 percent larger than the image.
        this.scaleFactor = 1.2F + PadSettings.getButtonExpandzone(this.context) / 3.0f;
        this.analogActive = false;
    }

    /**
     * Skips null, empty, INFO and MASK_COLOR names, and the marker name the INI reader uses for
     * keys outside any section. INFO is read directly by loadConfig.
     */
    private boolean isSectionName(String name) {
        return name != null && name.length() > 0 && !name.equals("INFO") && !name.equals("MASK_COLOR") && !name.equals("[<sectionless!>]");
    }

    /**
     * Uses 3.14159 for pi, so pi/2 radians comes out a hair above 90. None of the sector edges in
     * angleToDirection sit close enough for this to matter.
     */
    static float toDegrees(float rad) {
        return 180.0F * rad / 3.14159F;
    }

    /**
     * Writes to the same path that loadConfig reads, so the saved anchors, scale, alpha and index
     * are what the next load picks up. The object is cleared after saving.
     */
    private void saveConfig() {
        String configPath = PadSettings.externalRootDir + PadSettings.settingFileNames[0];
        IniConfig config = new IniConfig(configPath);
        this.writeScreenInfo(config);
        this.writeAnalog(config);
        this.writeButtons(config);
        config.save();
        config.clear();
    }

    private void writeScreenInfo(IniConfig config) {
        config.setValue("INFO", "screenWidth", String.valueOf(this.screenWidth));
        config.setValue("INFO", "screenHeight", String.valueOf(this.screenHeight));
    }

    private void writeButtons(IniConfig config) {
        // The two arrays are parallel: section name i is written from slot buttonIndices[i]. The
        // D-pad is written from slot 1, which holds the same object as slots 0, 2 and 3. Empty
        // slots are skipped.
        String[] sectionNames = new String[]{"BUTTON_DPAD", "BUTTON_START", "BUTTON_COIN", "BUTTON_PLAYER", "BUTTON_X", "BUTTON_A", "BUTTON_Y", "BUTTON_B", "BUTTON_L1", "BUTTON_R1", "BUTTON_1", "BUTTON_2", "BUTTON_3", "BUTTON_4"};
        int[] buttonIndices = new int[]{1, 4, 5, 17, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

        for (int i = 0; i < sectionNames.length; ++i) {
            if (this.buttons[buttonIndices[i]] != null) {
                // anchorX and anchorY are written back as x and y, which loadButton reads into the
                // same anchor fields, so the values round-trip unchanged.
                config.setValue(sectionNames[i], "x", String.valueOf(this.buttons[buttonIndices[i]].anchorX));
                config.setValue(sectionNames[i], "y", String.valueOf(this.buttons[buttonIndices[i]].anchorY));
                config.setValue(sectionNames[i], "visible", String.valueOf(this.buttons[buttonIndices[i]].visible));
                config.setValue(sectionNames[i], "scale", String.valueOf(this.buttons[buttonIndices[i]].scale));
                config.setValue(sectionNames[i], "alpha", String.valueOf(this.buttons[buttonIndices[i]].alpha));
                config.setValue(sectionNames[i], "index", String.valueOf(this.buttons[buttonIndices[i]].pressedIndex));
            }
        }

    }

    /**
     * Writes the sprite's current pixel position and scale. Nothing is written when no ANALOG
     * section was loaded.
     */
    private void writeAnalog(IniConfig config) {
        if (this.analogSprite != null) {
            int minYPercent = this.analogMinX * 100 / this.analogSprite.halfWidth;
            int maxYPercent = this.analogMaxX * 100 / this.analogSprite.halfWidth;
            int radiusPercent = this.analogRadius * 100 / this.analogSprite.halfWidth;
            config.setValue("ANALOG", "x", String.valueOf(this.analogSprite.x));
            config.setValue("ANALOG", "y", String.valueOf(this.analogSprite.y));
            config.setValue("ANALOG", "scale", String.valueOf(this.analogSprite.scale));
            config.setValue("ANALOG", "alpha", String.valueOf(this.analogSprite.alpha));
        }

    }

    /**
     * Forces layoutButtons to run on the next setScreenSize, which here reloads the file at the
     * last display size.
     */
    public void requestRelayout() {
        this.layoutPending = true;
        this.setScreenSize(this.designWidth, this.designHeight);
    }

    /**
     * The stored base scale multiplies the given factor, and the constructor sets it to 1.0. The
     * overlay is set along with the sprite, since loadAnalog always assigns both.
     */
    public void setAnalogScale(float scale) {
        float finalScale = this.scale * scale;
        if (this.analogSprite != null) {
            this.analogSprite.setScale(finalScale);
            this.analogOverlay.setScale(finalScale);
        }

    }

    public void setGroupScale(int group, float scale) {
        float finalScale = scale * this.scale;

        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttonGroups[i] == group) {
                this.buttons[i].setScale(finalScale);
            }
        }

    }

    /**
     * Places buttons in pixels for a screen of the given size. It reads slots 4, 5, 6, 10, 11 and
     * 12 and every slot in the face-button list without null checks. A missing button throws, and
     * setScreenSize catches the exception, leaving the remaining buttons where they were.
     */
    void layoutButtons(int buttonWidth, int buttonHeight) {
        int mouseButtonWidth = (int) (28.0F * ButtonImages.density);
        int buttonXOffset = (int) (34.0F * ButtonImages.density);
        int buttonYOffset = (int) (18.0F * ButtonImages.density);
        int startButtonWidth = this.buttons[4].width;
        int startButtonHeight = this.buttons[4].height;
        if (OverlayConfig.inverted && this.buttons[17] != null) {
            this.buttons[17].setPosition((buttonWidth + startButtonWidth + buttonYOffset) / 2, buttonHeight - mouseButtonWidth - startButtonHeight);
        }

        if (this.buttons[18] != null && this.buttons[18].visible) {
            this.buttons[18].setPosition((buttonWidth - startButtonWidth) / 2, buttonHeight - mouseButtonWidth - startButtonHeight);
        }

        // Coin sits at the top-left corner and start sits directly to its right, offset by coin's
        // width.
        this.buttons[5].setPosition(0, 0);
        this.buttons[4].setPosition(this.buttons[5].width, 0);
        if (this.buttons[1] != null) {
            int dpadHeight = this.buttons[1].height;
            this.buttons[1].setPosition(buttonXOffset, buttonHeight - dpadHeight);
        }

        int padding = (int) (30.0F * ButtonImages.density);
        // Each listed slot must hold an image whose pressedIndex is 0 to 9, because that index
        // selects a row of buttonLayouts below.
        final int[] buttonIndices = new int[] {6, 7, 8, 9, 12, 13, 10, 11, 14, 15};
        int buttonSize = this.buttons[6].width;
        // Shrinks the layout inward when the right shoulder button is scaled down. For example,
        // width 100 at scale 0.8 gives 100*(1-0.8) = 20 pixels, and scale 1 gives 0.
        int shoulderInset = (int) (this.buttons[11].width * (1.0F - this.buttons[11].scale));
        int shoulderHeight = this.buttons[10].height;
        int extraButtonHeight = this.buttons[12].height;
        // sin(pi/4) is about 0.7071, and its inverse is about 1.414. Worked row 7 with density 1,
        // an 800x480 area, buttonSize 100 and padding 30: x = 800 - 1.7071*130 + 60, about 638; y
        // = 480 - 130 = 350.
        final double SQRT_2_DIV_2 = Math.sin(Math.PI / 4);
        int doublePadding = padding * 2;
        // Base positions; each button picks its row by its layout slot index
        final float[][] buttonLayouts = new float[][] {
            {(float) ((float) (buttonWidth - (buttonSize + padding) * (1.0 + 1.0 / SQRT_2_DIV_2)) + shoulderInset * 1.6 + doublePadding),
                    (float) (buttonHeight - (buttonSize + padding) * (1.0 + SQRT_2_DIV_2))},
            {(float) (buttonWidth - (buttonSize + padding) - shoulderInset * 1.6 + doublePadding),
                    (float) (buttonHeight - (buttonSize + padding) * (1.0 + SQRT_2_DIV_2))},
            {(float) ((float) (buttonWidth - (buttonSize + padding) * (1.0 + 1.0 / SQRT_2_DIV_2)) + shoulderInset * 1.6 + doublePadding),
                    (float) (buttonHeight - (buttonSize + padding) * (2.0 + 1.0 / SQRT_2_DIV_2)) + padding - buttonYOffset + shoulderInset},
            {(float) (buttonWidth - (buttonSize + padding) - shoulderInset * 1.6 + doublePadding),
                    (float) (buttonHeight - (buttonSize + padding) * (2.0 + 1.0 / SQRT_2_DIV_2)) + padding - buttonYOffset + shoulderInset},
            {padding, shoulderInset + (padding * 2 + shoulderHeight)},
            {padding, shoulderHeight + extraButtonHeight + padding * 3},
            {(float) (buttonWidth - (buttonSize + padding) * (1.0 + SQRT_2_DIV_2) + doublePadding),
                    (float) (buttonHeight - (buttonSize + padding) * (1.0 + 1.0 / SQRT_2_DIV_2))},
            {(float) (buttonWidth - (SQRT_2_DIV_2 + 1.0) * (buttonSize + padding) + doublePadding), buttonHeight - (buttonSize + padding)},
            {buttonWidth - buttonSize, padding * 2 + shoulderHeight},
            {buttonWidth - buttonSize, padding * 3 + (shoulderHeight + extraButtonHeight)}
        };

        // Apply calculated layout positions
        for (int i = 0; i < buttonIndices.length; i++) {
            ButtonImages button = buttons[buttonIndices[i]];
            // Anchors are in density-independent units. At density 2, anchorX 5 adds 10 pixels. An
            // index outside 0 to 9 throws here, and setScreenSize absorbs the exception.
            int posX = (int) (buttonLayouts[button.pressedIndex][0] + button.anchorX * ButtonImages.density);
            int posY = (int) (buttonLayouts[button.pressedIndex][1] + button.anchorY * ButtonImages.density);
            button.setPosition(posX, posY);
        }

        // Configure analog stick if available
        if (analogSprite != null) {
            analogEnabled = true;
            analogSprite.visible = true;
            analogOverlay.visible = true;
            // The overlay takes the sprite's alpha, so the two always draw with the same
            // transparency after layout.
            analogOverlay.alpha = analogSprite.alpha;

            int analogHeight = analogSprite.height;
            int verticalOffset = (int) (50.0F * ButtonImages.density);

            // With density 1, x = 100 - 60 = 40. On a 480-pixel-high area with a 200-pixel sprite,
            // y = 480 - 200 - 50 = 230.
            analogSprite.setPosition(verticalOffset * 2 - doublePadding, buttonHeight - analogHeight - verticalOffset);
        }
    }

    /**
     * Matches on mode, not on buttonGroups, so the group argument is a mode number. Passing 1
     * affects the D-pad object held in slots 0 to 3.
     */
    public void setGroupVisible(int group, boolean visible) {
        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttons[i].mode == group) {
                this.buttons[i].visible = visible;
            }
        }

    }

    /**
     * Each kept section goes to loadSection with an empty extra value, so loadAnalog's hat flag is
     * false on this path.
     */
    protected void loadSections(IniConfig config) {
        for (String sectionName : (Set<String>) config.sectionNames()) {
            if (this.isSectionName(sectionName)) {
                IniSection section = config.getSection(sectionName);
                if (section != null) {
                    this.loadSection(sectionName, section, "");
                }
            }
        }
    }

    /**
     * Reads from PadSettings.externalRootDir plus the first settings file name, after calling
     * OverlayConfig.copyAsset with that same directory and name. INFO values override fields:
     * screenWidth and screenHeight become the file's values, or 0 when absent, replacing what
     * setScreenSize filled in just before. Setting configLoaded here makes setScreenSize take its
     * layout branch after this call.
     */
    public void loadConfig(String configPath, int selectedIndex) {
        String confPath = PadSettings.externalRootDir + PadSettings.settingFileNames[0];
        new File(confPath);
        this.configLoaded = true;
        OverlayConfig.copyAsset(this.context, PadSettings.externalRootDir, PadSettings.settingFileNames[0]);
        IniConfig config = new IniConfig(confPath);
        this.referenceWidth = PrefParser.parseIntOrDefault(config.getValue("INFO", "referenceScreenWidthPixels"), 0);
        this.buttonNoScaleInches = PrefParser.parseFloatOrDefault(config.getValue("INFO", "buttonsNoScaleBeyondScreenWidthInches"), 0.0F);
        this.keyCount = PrefParser.parseIntOrDefault(config.getValue("INFO", "keysCount"), 4);
        this.screenWidth = PrefParser.parseIntOrDefault(config.getValue("INFO", "screenWidth"), 0);
        this.screenHeight = PrefParser.parseIntOrDefault(config.getValue("INFO", "screenHeight"), 0);
        this.loadSections(config);
        config.clear();
    }

    /**
     * Checks the substring ANALOG before BUTTON, so a name containing both is loaded as the analog
     * stick.
     */
    protected void loadSection(String sectionName, IniSection section, String additionalValue) {
        if (sectionName.contains("ANALOG")) {
            this.loadAnalog(this.skinDir, sectionName, section, additionalValue.contains("hat"));
        } else if (sectionName.contains("BUTTON")) {
            this.loadButton(this.skinDir, sectionName, section);
        }

    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the visible flag of the first slot whose mode matches, not its pressed frame. It
     * returns false when no slot has that mode.
     */
    public boolean isGroupPressed(int group) {
        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttons[i].mode == group) {
                return this.buttons[i].visible;
            }
        }

        return false;
    }

    /**
     * The D-pad object gets the same value once for each of its four slots. The analog overlay is
     * set along with the sprite.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;

        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null) {
                this.buttons[i].setAlpha2(alpha);
            }
        }

        if (this.analogSprite != null) {
            this.analogSprite.setAlpha2(alpha);
            this.analogOverlay.setAlpha2(alpha);
        }

    }

    /**
     * Keeps the last display size for requestRelayout and hitTestButton. An exception from
     * layoutButtons is swallowed, and layoutPending then stays true.
     */
    public void setScreenSize(int displayWidth, int displayHeight) {
        this.designWidth = displayWidth;
        this.designHeight = displayHeight;
        if (this.screenWidth == 0) {
            this.screenWidth = displayWidth;
        }

        if (this.screenHeight == 0) {
            this.screenHeight = displayHeight;
        }

        this.loadConfig(this.profileName, this.keyCount);
        boolean freshInstallLayout = this.configLoaded;
        if (freshInstallLayout || this.layoutPending) {
            try {
                this.layoutButtons(displayWidth, displayHeight);
                this.layoutPending = false;
            } catch (Exception ignored) {
            }

        } else {
            // This branch sets each button to the position it already has.
            for (int i = 0; i < this.buttons.length; ++i) {
                if (this.buttons[i] != null) {
                    int x = this.buttons[i].x;
                    int y = this.buttons[i].y;
                    this.buttons[i].setPosition(x, y);
                }
            }

            if (this.analogSprite != null) {
                int x = this.analogSprite.x;
                int y = this.analogSprite.y;
                this.analogSprite.setPosition(x, y);
            }

        }
    }

    /**
     * Each image is checked for null separately, so either one can be toggled without the other.
     */
    public void hideAnalog(boolean hide) {
        if (this.analogSprite != null) {
            this.analogSprite.visible = !hide;
        }

        if (this.analogOverlay != null) {
            this.analogOverlay.visible = !hide;
        }

    }

    /**
     * Directions 0 to 3 are redirected to the D-pad's mode 1, with frame button+1 when pressed.
     * Down (2) pressed shows frame 3, and any release shows 0. Mode 17 advances its frame only on
     * release, wrapping at OverlayConfig.extraFlags. For example, with extraFlags 4, frame 3 wraps
     * to 0. On release it also stores the frame in PadSettings.skinIndex and clears buttonMap
     * entries 0 to 3. Only the mode 17 path returns true.
     */
    public boolean setButtonState(int button, boolean isPressed) {
        int frameIndex;
        if (button != 1 && button != 3 && button != 0 && button != 2) {
            frameIndex = 0;
        } else {
            frameIndex = isPressed ? button + 1 : 0;
            button = 1;
        }

        int buttonIndex = -1;
        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] != null && this.buttons[i].mode == button) {
                buttonIndex = i;
                break;
            }
        }

        boolean stateChanged = false;
        if (buttonIndex != -1) {
            if (button == 1) {
                this.buttons[buttonIndex].setFrame(frameIndex);
            } else if (button == 17) {
                stateChanged = true;
                frameIndex = this.buttons[buttonIndex].frame;
                if (!isPressed) {
                    frameIndex = this.buttons[buttonIndex].frame < OverlayConfig.extraFlags - 1 ? this.buttons[buttonIndex].frame + 1 : 0;
                    PadSettings.skinIndex = frameIndex;
                    PadSettings.buttonMap[0] = PadSettings.buttonMap[1] = PadSettings.buttonMap[2] = PadSettings.buttonMap[3] = 0;
                }

                this.buttons[buttonIndex].setFrame(frameIndex);
            } else {
                this.buttons[buttonIndex].setFrame(isPressed ? 1 : 0);
            }
        }

        return stateChanged;
    }

    /**
     * Maps a touch distance to 0..1 between the dead zone and the outer radius. With scale 1,
     * analogMinX 10, analogMaxX 100 and distance 55: (55-10)/90 = 0.5.
     */
    public float normalizeAnalog(float position) {
        return ScreenUtil.clamp((position / this.analogSprite.scale - this.analogMinX) / (this.analogMaxX - this.analogMinX), 0.0F, 1.0F);
    }

    public void saveLayout(boolean saveConfig) {
        PadSettings.createDirectory(PadSettings.externalRootDir);
        this.saveConfig();
    }

    /**
     * Scans slots in index order, and the first button whose bounds contain the point gets clampTo
     * with the design size and wins. The analog stick is tried only when no button matched, and
     * its overlay receives the same clamp.
     */
    public boolean hitTestButton(int x, int y) {
        boolean foundAnalog = false;

        for (int i = 0; i < this.buttons.length; ++i) {
            if (this.buttons[i] == null) {
            } else if (this.buttons[i].bounds.contains(x, y)) {
                this.buttons[i].clampTo(x, y, this.designWidth, this.designHeight);
                return true;
            }
        }

        if (this.analogSprite != null && this.analogSprite.bounds.contains(x, y)) {
            foundAnalog = true;
            this.analogSprite.clampTo(x, y, this.designWidth, this.designHeight);
            this.analogOverlay.clampTo(x, y, this.designWidth, this.designHeight);
        }

        return foundAnalog;
    }

    /**
     * A touch inside half the outer radius sets the static TouchInputHandler.gestureHandled flag,
     * and later calls use the wider band once it is set. Example: analogMinX 10, analogMaxX 100,
     * analogRadius 25. With the flag set, the accepted range is [10, 150); without it, the range
     * is [10, 200). analogMaxX/2 is integer division.
     */
    public boolean isInsideAnalog(float distance) {
        float scaledDistance = distance / this.analogSprite.scale;
        if (scaledDistance < (float) (this.analogMaxX / 2)) {
            TouchInputHandler.gestureHandled = true;
        }

        if (TouchInputHandler.gestureHandled) {
            return (float) this.analogMinX <= scaledDistance && scaledDistance < (float) (this.analogMaxX + this.analogRadius * analogRangeMultiplier);
        }
        return (float) this.analogMinX <= scaledDistance && scaledDistance < (float) (this.analogMaxX * analogRangeMultiplier);
    }

    /**
     * Each visible button's touch box is its image grown by scaleFactor times its own scale around
     * its centre. A hit on slots 0 to 3 returns at once: a direction code from the eight-way
     * binning, or -1 within 0.1 of the D-pad centre. Other hit slots are packed four bits each,
     * lowest slot first. For example, slots 7 and 9 give 7 | 9<<4 = 151.
     */
    public int findTouchedButton(int touchX, int touchY) {
        int buttonCount = 0;
        int packedValues = 0;

        for (int i = 0; i < this.buttons.length; ++i) {
            ButtonImages button = this.buttons[i];
            if (button == null || !button.visible) {
                continue;
            }

            float touchScale = this.scaleFactor * button.scale;
            int touchLeft = (int) (button.centerX - (float) button.halfWidth * touchScale);
            int touchTop = (int) (button.centerY - (float) button.halfHeight * touchScale);
            int touchRight = touchLeft + (int) ((float) button.width * touchScale);
            int touchBottom = touchTop + (int) ((float) button.height * touchScale);

            if (touchLeft <= touchX && touchX < touchRight && touchTop <= touchY && touchY < touchBottom) {
                if (i < 4) {
                    Point point = new Point(touchX, touchY);
                    Rect rect = new Rect(touchLeft, touchTop, touchRight, touchBottom);
                    this.computeStickOffset(point, rect);
                    if (stickDistance > 0.1F) {
                        return angleToDirection(this.stickAngle, 8);
                    }
                    return -1;
                } else {
                    // At most four slots are packed, and the scan stops at the fifth hit.
                    if (buttonCount >= 4) {
                        break;
                    }

                    packedValues |= i << buttonCount * 4;
                    ++buttonCount;
                }
            }
        }

        // Any value with two or more packed slots is at least 84, above every direction code.
        if (packedValues != 0) {
            return packedValues;
        } else {
            return -1;
        }
    }

    /**
     * Offset from the sprite's scaled centre. For example, with x 40, half width 100 and scale 1,
     * the centre is 140, so a touch at 170 gives deltaX 30. It returns (0,0) when the stick is
     * absent or hidden.
     */
    public Point getAnalogOffset(int x, int y) {
        if (this.analogSprite != null && this.analogSprite.visible) {
            float scale = this.analogSprite.scale;
            int deltaX = x - (this.analogSprite.x + (int) ((float) this.analogSprite.halfWidth * scale));
            int deltaY = y - (this.analogSprite.y + (int) ((float) this.analogSprite.halfHeight * scale));
            return new Point(deltaX, deltaY);
        } else {
            return new Point(0, 0);
        }
    }

    /**
     * Passes the scaled outer radius, analogMaxX times the sprite scale, to ScreenUtil.clampPoint
     * with the mouse position. It reads analogSprite without a null check.
     */
    public Point getAnalogPosition(int mouseX, int mouseY) {
        int minRadius = (int) ((float) this.analogMaxX * this.analogSprite.scale);
        return ScreenUtil.clampPoint(mouseX, mouseY, minRadius);
    }
}
