package languagedata

import app.language.LanguageItem
import com.example.wifi6.R

// The languages the app offers, each with its own name and flag; none chosen or default yet.
fun supportedLanguages(): List<LanguageItem> = listOf(
    LanguageItem("en", "English", false, R.drawable.ic_flag_en, false),
    LanguageItem("es", "Español", false, R.drawable.ic_flag_es, false),
    LanguageItem("fr", "Français", false, R.drawable.ic_flag_fr, false),
    LanguageItem("de", "Deutsch", false, R.drawable.ic_flag_de, false),
    LanguageItem("pt", "Português", false, R.drawable.ic_flag_pt, false),
    LanguageItem("hi", "हिन्दी", false, R.drawable.ic_flag_hi, false),
    LanguageItem("ar", "العربية", false, R.drawable.ic_flag_ar, false),
    LanguageItem("zh", "中文", false, R.drawable.ic_flag_zh, false),
    LanguageItem("ja", "日本語", false, R.drawable.ic_flag_ja, false),
    LanguageItem("vi", "Tiếng Việt", false, R.drawable.ic_flag_vi, false),
)
