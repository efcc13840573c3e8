/*
 * Paints QR code squares onto a QrCanvas as inset cells sized by squareSize. renderSquare resolves
 * a square's fallback, takes primary and secondary colors for its row and column, then draws
 * either a position probe or a five-by-five cell pattern; renderInnerSquare paints a single cell.
 * drawFrame and fillRect are open hooks over the canvas calls.
 */
package unnamed

/**
 * Rendu des carrés d'un QR code sur un canevas.
 */
open class QrCodeRenderer(private var squareSize: Int, innerSpace: Int) : QrCanvasRenderer {

    /**
     * Keeps innerSpace unclamped; drawing uses innerOffset.
     */
    val spacing = innerSpace
    /**
     * Inset on each side of a cell, clamped to 0 through half of squareSize: with squareSize 10,
     * innerSpace 3 draws cells 4 wide, 3 in from the edge, and innerSpace 8 is cut to 5.
     */
    private var innerOffset = innerSpace.coerceIn(0..squareSize / 2)

    override fun renderFrame(qrCode: QrCode, canvas: QrCanvas) {
        super.renderFrame(qrCode, canvas)
    }

    override fun renderSquare(
        xOffset: Int,
        yOffset: Int,
        colorFn: ColorFunction,
        square: QrSquare,
        canvas: QrCanvas,
        qrCode: QrCode
    ) {
        // Colors, size and position all come from the fallback when there is one.
        val fallbackSquare = square.fallback() ?: square

        val primaryColor = colorFn.primaryColor(
            fallbackSquare.row(), fallbackSquare.column(), qrCode, canvas
        )
        val secondaryColor = colorFn.secondaryColor(
            fallbackSquare.row(), fallbackSquare.column(), qrCode, canvas
        )
        // Shadows the field: bare squareSize below is this scaled size, and this.squareSize is the
        // module size.
        val squareSize = squareSize * fallbackSquare.sizeFactor()
        val x = xOffset + fallbackSquare.offsetX(this.squareSize)
        val y = yOffset + fallbackSquare.offsetY(this.squareSize)
        when (fallbackSquare.shape().kind()) {
            SquareKind.POSITION_PROBE -> {
                canvas.fill(
                    x, y, squareSize, squareSize,
                    primaryColor
                )
                val space = innerOffset
                // The stroke is one module thick.
                drawFrame(
                    x + space, y + space, squareSize - space * 2, squareSize - space * 2,
                    secondaryColor, this.squareSize.toDouble(), canvas
                )
                // The inner block sits two modules in and is four modules narrower: a module of 10
                // and a probe of 70 give a block 30 wide at offset 20.
                val posProbeX = x + this.squareSize * 2
                val posProbeY = y + this.squareSize * 2
                val posProbeSize = squareSize - this.squareSize * 4
                fillRect(
                    posProbeX, posProbeY, posProbeSize, posProbeSize, secondaryColor, canvas
                )
            }
            else -> {
                canvas.fill(x, y, squareSize, squareSize, primaryColor)
                // Row steps 1, 4, 2, 4, 1 fill all five columns, then columns 0 and 4, then 0, 2
                // and 4, giving a ring around a center cell.
                drawSquares(x, y, 5, 1, secondaryColor, canvas)
                drawSquares(x, y + this.squareSize, 5, 4, secondaryColor, canvas)
                drawSquares(x, y + this.squareSize * 2, 5, 2, secondaryColor, canvas)
                drawSquares(x, y + this.squareSize * 3, 5, 4, secondaryColor, canvas)
                drawSquares(x, y + this.squareSize * 4, 5, 1, secondaryColor, canvas)
            }
        }
    }

    override fun renderInnerSquare(
        x: Int,
        y: Int,
        colorFn: ColorFunction,
        square: QrSquare,
        canvas: QrCanvas,
        qrCode: QrCode
    ) {
        val primaryColor = colorFn.primaryColor(
            square.row(), square.column(),
            qrCode, canvas
        )
        val secondaryColor = colorFn.secondaryColor(
            square.row(), square.column(),
            qrCode, canvas
        )
        val color = if (square.isInverted()) secondaryColor else primaryColor
        val space = innerOffset
        // Uses the unscaled squareSize and the square as passed, not its fallback.
        fillRect(x + space, y + space, squareSize - space * 2, squareSize - space * 2, color, canvas)
    }

    open fun drawFrame(
        x: Int, y: Int, width: Int, height: Int,
        color: Int, thickness: Double, canvas: QrCanvas
    ) {
        canvas.stroke(x, y, width, height, color, thickness)
    }

    private fun drawSquares(
        x: Int, y: Int, desiredNumberOfSquares: Int,
        step: Int, color: Int, canvas: QrCanvas
    ) {
        for (index in 0 until desiredNumberOfSquares step step) {
            val space = innerOffset
            fillRect(
                x + squareSize * index + space, y + space, squareSize - space * 2,
                squareSize - space * 2, color, canvas
            )
        }
    }

    open fun fillRect(x: Int, y: Int, width: Int, height: Int, color: Int, canvas: QrCanvas) {
        canvas.fill(x, y, width, height, color)
    }
}
