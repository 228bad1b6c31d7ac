package rentatra.co.qrscanner.model

/** A scanning tip: the case it shows, its picture, whether it works (icon) and that colour. */
data class DrabeNiaModel(val action: EnumAction, val imageTipsId: Int, val iconState: Int, val color: Int)
