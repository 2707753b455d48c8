/*
 * Maps file types to a numeric code, a lowercase label, a dotted extension and a mipmap icon id.
 * Lookups work in three ways. parse(int) switches directly on the code, and parse(String) converts
 * text with Integer.parseInt and hands off to parse(int). parseFromLabel and parseFromValue scan
 * the list from getEnumValues. Every lookup returns null when nothing matches, so callers must
 * check the result before using it.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

import net.ralrivel.project.corelib.R;

/**
 * Several types share one icon: Doc and Docx both use res_lib_new_type_doc1, and Jpg, Jpeg and Png
 * all use res_lib_new_file_type_png1, so getImgId cannot tell them apart. Rm and Gif pass 0 in
 * place of an R.mipmap id, so getImgId returns 0 for them.
 */
public enum FileTypeEnum implements IDictionary {
    Doc(1,"doc",".doc",R.mipmap.res_lib_new_type_doc1),
    Docx(2,"docx",".docx",R.mipmap.res_lib_new_type_doc1),
    Ppt(3,"ppt",".ppt",R.mipmap.res_lib_new_file_type_ppt1),
    Pptx(4,"pptx",".pptx",R.mipmap.res_lib_new_file_type_ppt1),
    Xls(5,"xls",".xls",R.mipmap.res_lib_new_file_type_xls1),
    Xlsx(6,"xlsx",".xlsx",R.mipmap.res_lib_new_file_type_xls1),
    Txt(7,"txt",".txt", R.mipmap.res_lib_new_file_type_txt1),
    Pdf(8,"pdf",".pdf", R.mipmap.res_lib_new_file_type_pdf1),
    Mp4(9,"mp4",".mp4", R.mipmap.res_lib_new_file_type_mp41),
    Flv(10,"flv",".flv", R.mipmap.res_lib_new_file_type_mp41),
    Amr(11,"amr",".amr", R.mipmap.res_lib_new_file_type_mp41),
    Avi(12,"avi",".avi", R.mipmap.res_lib_new_type_avi),
    Rm(13,"rm",".rm",0),
    Rmvb(14,"rmvb",".rmvb", R.mipmap.res_lib_new_file_type_rmvb),
    Mov(15,"mov",".mov", R.mipmap.res_lib_new_file_type_mov),
    Mkv(16,"mkv",".mkv", R.mipmap.res_lib_new_file_type_mkv),
    Wmv(17,"wmv",".wmv", R.mipmap.res_lib_new_file_type_wmv1),
    Jpg(18,"jpg",".jpg", R.mipmap.res_lib_new_file_type_png1),
    Jpeg(19,"jpeg",".jpeg", R.mipmap.res_lib_new_file_type_png1),
    Png(20,"png",".png", R.mipmap.res_lib_new_file_type_png1),
    Gif(21,"gif",".gif", 0),
    Rar(22,"rar",".rar", R.mipmap.res_lib_new_file_type_rar1),
    Zip(23,"zip",".zip", R.mipmap.res_lib_new_file_type_zip),
    Mp3(24,"mp3",".mp3",R.mipmap.audio),
    Mpg(25,"mpg",".mpg", R.mipmap.res_lib_new_file_type_mov),
    OutUrl(26,"url",".url", R.mipmap.res_lib_new_file_type_wmv1);

    private final int value;
    private final String label;
    /**
     * The extension keeps the leading dot, unlike label, so ext is label with a dot in front, as
     * ".pdf" for "pdf".
     */
    private final String ext;
    private final int imgId;

    FileTypeEnum(int value, String label, String ext, int imgId){
        this.value = value;
        this.label = label;
        this.ext = ext;
        this.imgId = imgId;
    }

    public int getValue(){
        return value;
    }

    public String getLabel(){
        return label;
    }

    public String getExt(){
        return  ext;
    }

    public int getImgId() {
        return imgId;
    }

    /**
     * Codes 1 to 26 map one-to-one to the constants in declaration order; any other code, such as
     * 0 or 27, falls through the switch and returns null.
     */
    public static FileTypeEnum parse(int value){
        FileTypeEnum result = null;
        switch (value){
            case 1:{
                result = FileTypeEnum.Doc;
                break;
            }
            case 2:{
                result = FileTypeEnum.Docx;
                break;
            }
            case 3:{
                result = FileTypeEnum.Ppt;
                break;
            }
            case 4:{
                result = FileTypeEnum.Pptx;
                break;
            }
            case 5:{
                result = FileTypeEnum.Xls;
                break;
            }
            case 6:{
                result = FileTypeEnum.Xlsx;
                break;
            }
            case 7:{
                result = FileTypeEnum.Txt;
                break;
            }
            case 8:{
                result = FileTypeEnum.Pdf;
                break;
            }
            case 9:{
                result = FileTypeEnum.Mp4;
                break;
            }
            case 10:{
                result = FileTypeEnum.Flv;
                break;
            }
            case 11:{
                result = FileTypeEnum.Amr;
                break;
            }
            case 12:{
                result = FileTypeEnum.Avi;
                break;
            }
            case 13:{
                result = FileTypeEnum.Rm;
                break;
            }
            case 14:{
                result = FileTypeEnum.Rmvb;
                break;
            }
            case 15:{
                result = FileTypeEnum.Mov;
                break;
            }
            case 16:{
                result = FileTypeEnum.Mkv;
                break;
            }
            case 17:{
                result = FileTypeEnum.Wmv;
                break;
            }
            case 18:{
                result = FileTypeEnum.Jpg;
                break;
            }
            case 19:{
                result = FileTypeEnum.Jpeg;
                break;
            }
            case 20:{
                result = FileTypeEnum.Png;
                break;
            }
            case 21:{
                result = FileTypeEnum.Gif;
                break;
            }
            case 22:{
                result = FileTypeEnum.Rar;
                break;
            }
            case 23:{
                result = FileTypeEnum.Zip;
                break;
            }
            case 24:{
                result = FileTypeEnum.Mp3;
                break;
            }
            case 25:{
                result = FileTypeEnum.Mpg;
                break;
            }
            case 26:{
                result = FileTypeEnum.OutUrl;
                break;
            }
        }
        return  result;
    }

    /**
     * A null string yields null, but any text Integer.parseInt rejects, such as "", "abc" or " 8"
     * with a leading space, throws NumberFormatException instead of returning null; "8" becomes 8
     * and then Pdf.
     */
    public static FileTypeEnum parse(String value){
        FileTypeEnum result = null;
        if (value != null){
            int val = Integer.parseInt(value);
            result = FileTypeEnum.parse(val);
        }
        return result;
    }

    /**
     * Matching is exact against the lowercased input, which is not trimmed and keeps any dot:
     * "PDF" finds Pdf, while " pdf" and ".pdf" return null. Blank or null input returns null
     * without scanning.
     */
    public static FileTypeEnum parseFromLabel(String label){
        FileTypeEnum result = null;

        if (label != null && label.trim().length() > 0){
            List<FileTypeEnum> items = FileTypeEnum.getEnumValues();

            label  = label.toLowerCase();

            for(FileTypeEnum it : items){
                if (it.label.equals(label)){
                    result = it;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Scans each constant, comparing its code with Integer.valueOf(value), which is unboxed for
     * the == test. "26" returns OutUrl, an unknown number returns null, and non-numeric text that
     * is not blank throws NumberFormatException on the first comparison.
     */
    public static FileTypeEnum parseFromValue(String value){
        FileTypeEnum result = null;

        if (value != null && value.trim().length() > 0){
            List<FileTypeEnum> items = FileTypeEnum.getEnumValues();

            value = value.toLowerCase();

            for(FileTypeEnum it : items){
                if (it.value == Integer.valueOf(value))
                {
                    result = it;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * values() builds a new array on each call, and Arrays.asList wraps it as a fixed-size list,
     * so add or remove throw UnsupportedOperationException while the constants themselves are
     * unaffected.
     */
    public static List<FileTypeEnum> getEnumValues(){
        return Arrays.asList(FileTypeEnum.values());
    }
}
