/*
 * Plain data holder with only public fields and no behavior: String fields start null and the
 * three int fields start at 0 until a caller sets them, while BANI_ID gives each of sixteen
 * entries a fixed enum constant.
 */
package com.alberio.nitnem.entities;

public class Bani {

    public enum BANI_ID {
        JAPJI_SAHIB,
        JAAP_SAHIB,
        SUKHMANI_SAHIB,
        KIRTAN_SOHILA,
        SHABAD_HAZAARAI,
        SODAR_REHRAS,
        ASA_DI_VAR,
        REHRAS_SAHIB,
        ARDAS,
        DUKH_BHANJANI_SAHIB,
        CHAUPAI_SAHIB,
        ANAND_SAHIB,
        TAV_PRASAD_SAVAIYE,
        AARTI_SAHIB,
        BAAREH_MAAHA,
        BASANT_KI_VAAR
    }

    public String BaniName;
    public String BaniPunjabiName;
    public String BaniHindiName;
    public String BaniFileLocation;
    public String BaniHindiFileLocation;

    public String AudioFileDownloadURL;
    public String PathPageURIIndex;
    public int PathPageStartIndex;
    public int PathPageEndIndex;
    public String BaniComposedBy;

    public String ImageURL;
    public int ImageResourceId;

}
