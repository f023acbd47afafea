/*
 * Maps airline names, as normalized by StringUtils.normalize, to logo file names under the
 * charter123 assets. FlightListAdapter looks up each row's airline here and falls back to
 * airline.png when the name is absent.
 */
package com.mimerex.components.charter123;

import java.util.Hashtable;

final class AirlineLogoMap extends Hashtable
{
    final Charter123 owner;

    /**
     * Keys must equal the normalized airline text exactly, since Hashtable lookup uses equals.
     * Several keys share one file, such as the two that map to ata.png.
     */
    AirlineLogoMap(Charter123 owner)
    {
        super();
        this.owner = owner;
        this.put("\u0641\u0644\u0627\u064a \u0628\u063a\u062f\u0627\u062f", "flybaghdad.png");
        this.put("كويت", "Kuwait.png");
        this.put("تركيش", "turkish.png");
        this.put("تابان", "taban.png");
        this.put("آتا", "ata.png");
        this.put("اتا", "ata.png");
        this.put("قشم اير", "qeshm-air.png");
        this.put("قشم", "qeshm-air.png");
        this.put("گلف", "gulf.png");
        this.put("آذرباييجان", "azarbaijan.png");
        this.put("العربيه", "arabi.png");
        this.put("\u0627\u0645\u0627\u0631\u0627\u062a", "emirates.png");
        this.put("معراج", "meraj.png");
        this.put("الجزيزه", "aljazire.png");
        this.put("آسمان", "aseman.png");
        this.put("\u0641\u0644\u0627\u064a \u062f\u0628\u064a", "fly-dubia.png");
        this.put("كاسپين", "caspian.png");
        this.put("كام", "kam-air.png");
        this.put("سعودي", "saudi.png");
        this.put("زاگرس", "zagros.png");
        this.put("ماهان", "fr-3.png");
        this.put("ايران اير", "fr-1.png");
        this.put("كيش", "fr-2.png");
        this.put("ايران ايرتور", "iranairtour.png");
    }
}
