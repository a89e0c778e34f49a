/**
 * Crop page of the avatar wizard: turns the image of each div.crop into a Jcrop area shown
 * displayWidth pixels wide, whose selection keeps the proportions maxWidth:maxHeight and is written
 * into the div's text input in the image's own pixels. Releasing it empties the input, so the
 * whole image is used.
 */
function initImageCropping(displayWidth, maxWidth, maxHeight) {
	$('div.crop').each(function() {
		var input = $(this).find('input[type=text]');
		var image = $(this).find('img');
		var writeSelection = function(selection) {
			input.val(JSON.stringify({
				pMarginLeft : Math.round(selection.x),
				pMarginTop : Math.round(selection.y),
				rWidth : Math.round(selection.w),
				rHeight : Math.round(selection.h)
			}));
		};
		var trueSize = [ image[0].naturalWidth, image[0].naturalHeight ];
		image.width(displayWidth);
		image.Jcrop({
			trueSize : trueSize,
			aspectRatio : maxWidth / maxHeight,
			onChange : writeSelection,
			onSelect : writeSelection,
			onRelease : function() {
				input.val('');
			}
		});
	});
}
