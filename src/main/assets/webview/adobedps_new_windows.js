// Sends window.open and the target=_blank links to viewerBridge.openInNewWindow.
(function () {
	if (!window.viewerBridge) return;
	function open(url) {
		viewerBridge.openInNewWindow(new URL(url, document.baseURI).href);
	}
	window.open = function (url) {
		open(url);
		return null;
	};
	window.walkDomElements(document.documentElement, function (element) {
		if (element.tagName === 'A' && element.target === '_blank' && !element.__newWindow) {
			element.__newWindow = true;
			element.addEventListener('click', function (e) {
				e.preventDefault();
				open(element.href);
			}, false);
		}
	});
})();
