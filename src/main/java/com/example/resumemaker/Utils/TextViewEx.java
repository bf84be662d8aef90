package com.example.resumemaker.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws its text itself and stretches the gaps between words so each wrapped line fills the width.
 * This happens only after setCustomText enables it; otherwise the plain TextView drawing is used.
 */
@SuppressLint("AppCompatCustomView")
public class TextViewEx extends TextView {

    public Align textAlignment = Align.LEFT;
    public Bitmap drawingCacheBitmap = null;

    public boolean PvDrawingCacheEnabled = false;

    public float widthAvailable = 0.0f;
    public float line_height = 0.0f;
    public float Paint_x = 0.0f;
    public Paint p = new Paint();


    public String[] pcszLineWords;

    public float widthWasted;
    public float spaceWidth = 0.0f;

    public String pszLineText;

    public String[] pcszLines;
    public String pszCurrentLine;
    public float Paint_y = 0.0f;
    public boolean customDrawEnabled = false;
    public Object[] tuple;
    public float strecthWidth;

    /**
     * The flag is set before setText so that the redraw setText triggers already uses custom
     * drawing.
     */
    public void setCustomText(String szText, boolean bEnable) {
        customDrawEnabled = bEnable;
        super.setText(szText);
    }

    @Override
    public void setDrawingCacheEnabled(boolean enabled) {
        PvDrawingCacheEnabled = enabled;
    }

    @Override
    public void invalidate() {
        // A change of text, colour or size invalidates the view, so the cached bitmap is dropped.
        drawingCacheBitmap = null;
        super.invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every padding set through here gains 10 px on the left and on the right.
        super.setPadding(left + 10, top, right + 10, bottom);
    }

    public void setTextAlign(Align align) {
        textAlignment = align;
    }


    @Override
    public void onDraw(Canvas canvas) {


        if (!customDrawEnabled) {
            super.onDraw(canvas);
            return;
        }
        Canvas intCanvas = canvas;
        // Once a cached bitmap exists it is drawn as it is, without laying the text out again,
        // until invalidate() drops it.
        if (PvDrawingCacheEnabled && drawingCacheBitmap != null) {
            canvas.drawBitmap(drawingCacheBitmap, 0.0f, 0.0f, p);
            return;
        }
        if (PvDrawingCacheEnabled) {
            // Needs a laid-out view, because createBitmap throws when the width or height is 0.
            drawingCacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_4444);
            intCanvas = new Canvas(drawingCacheBitmap);
        }
        p.setColor(getCurrentTextColor());
        p.setTypeface(getTypeface());
        p.setTextSize(getTextSize());
        p.setTextAlign(this.textAlignment);
        // This call also clears every other flag.
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        widthAvailable = ((float) getWidth()) - ((float) getPaddingLeft());
        widthAvailable -= (float) getPaddingRight();
        int iMaxLines = getMaxLines();
        // Newlines are kept as separate elements, so "a\nb" gives ["a", "\n", "b"].
        pcszLines = getText().toString().split("((?<=\n)|(?=\n))");
        line_height = (float) getLineHeight() - 0.5f;
        Paint_y = line_height;
        spaceWidth = this.p.measureText(" ");
        int iCurrentLine = 1;
        int i = 0;
        // iCurrentLine counts the wrapped lines drawn; "\n" elements move the baseline but are not
        // counted.
        while (i < pcszLines.length && iCurrentLine <= iMaxLines) {
            pszCurrentLine = pcszLines[i];
            Paint_x = 0.0f;
            if (pszCurrentLine.length() != 0) {
                if (pszCurrentLine.equals("\n")) {
                    Paint_y += line_height;
                } else {
                    this.pszCurrentLine = this.pszCurrentLine.trim();
                    if (this.pszCurrentLine.length() != 0) {

                        // Take as many words as fit into the available width; the second element is the
                        // width left over to spread between them, or Float.MIN_VALUE when the whole line fits
                        String[] pcszWords = this.pszCurrentLine.split("\\s");
                        String pszFitted = "";
                        float widthLeft = widthAvailable;
                        Object[] result = null;
                        for (String pszWord : pcszWords) {
                            float wordWidth = p.measureText(pszWord);
                            float widthAfterWord = widthLeft - wordWidth;
                            // A word that would leave exactly 0 px goes to the next line, unless
                            // it is the first: a word wider than the view gets a line of its own.
                            if (widthAfterWord <= 0.0f) {
                                // The leftover adds back the space reserved after the last fitted
                                // word. With width 100, words of 30 and a space of 5, this leaves
                                // 35 to spread.
                                result = new Object[]{pszFitted.isEmpty() ? pszWord : pszFitted, widthAfterWord + wordWidth + spaceWidth};
                                break;
                            }
                            pszFitted = pszFitted + pszWord + " ";
                            widthLeft = widthAfterWord - spaceWidth;
                        }
                        if (result == null) {
                            // A piece that fits whole is the last part of its paragraph and gets
                            // no stretching.
                            if (p.measureText(this.pszCurrentLine) <= widthAvailable) {
                                result = new Object[]{this.pszCurrentLine, Float.MIN_VALUE};
                            } else {
                                result = new Object[]{pszFitted, widthLeft};
                            }
                        }
                        tuple = result;

                        pszLineText = (String) tuple[0];
                        widthWasted = ((Float) tuple[1]);
                        pcszLineWords = pszLineText.split(" ");
                        int iTemp = pcszLineWords.length;
                        // The leftover is split evenly across the gaps. With one word the divisor
                        // is 0, but the result is only added after that word is drawn.
                        strecthWidth = widthWasted != Float.MIN_VALUE ? widthWasted / ((float) (iTemp - 1)) : 0.0f;
                        int j = 0;
                        while (j < pcszLineWords.length) {
                            String pszCurrentWord = pcszLineWords[j];
                            // On the last allowed line, the final word is replaced by "..." when
                            // text is cut off: the rest of this line, or a piece after the next "\n".
                            if (iCurrentLine == iMaxLines && j == pcszLineWords.length - 1
                                    && (pszLineText.length() < pszCurrentLine.length() || i < pcszLines.length - 2)) {
                                intCanvas.drawText("...", Paint_x, Paint_y, p);
                            } else if (j == 0) {
                                // With right alignment the first word is anchored at the right
                                // edge, and later words move leftwards.
                                if (this.textAlignment == Align.RIGHT) {
                                    intCanvas.drawText(pszCurrentWord, (float) (getWidth() - getPaddingRight()), Paint_y, p);
                                    Paint_x += (float) (getWidth() - getPaddingRight());
                                } else {
                                    intCanvas.drawText(pszCurrentWord, (float) getPaddingLeft(), Paint_y, p);
                                    Paint_x += (float) getPaddingLeft();
                                }
                            } else {
                                intCanvas.drawText(pszCurrentWord, Paint_x, Paint_y, p);
                            }
                            if (textAlignment == Align.RIGHT)
                                Paint_x -= p.measureText(pszCurrentWord) + spaceWidth + strecthWidth;
                            else
                                Paint_x += p.measureText(pszCurrentWord) + spaceWidth + strecthWidth;
                            j++;
                        }
                        iCurrentLine++;
                        if (pcszLines[i].length() > 0) {
                            // The drawn text is cut from the trimmed line it was fitted from, and
                            // i-- revisits that line so the rest wraps onto the next line. The
                            // baseline moves only if text remains, since a following "\n" moves it
                            // otherwise.
                            pcszLines[i] = pszCurrentLine.substring(pszLineText.length());
                            Paint_y += pcszLines[i].length() > 0 ? line_height : 0.0f;
                            i--;
                        }
                    }
                }
            }
            i++;
        }
        if (PvDrawingCacheEnabled) {
            // The text went into the bitmap, so the bitmap is copied onto the real canvas.
            canvas.drawBitmap(drawingCacheBitmap, 0.0f, 0.0f, p);
        }
    }

    public TextViewEx(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
}
