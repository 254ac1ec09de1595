// Forwards the page's touch events to viewerBridge.jsEvent as soon as the page starts.
(function () {
	if (window.__touchBridge || !window.viewerBridge) return;
	var bridge = window.__touchBridge = { isApi15: false, lastX: 0, lastY: 0 };
	function forward(e) {
		var t = e.changedTouches && e.changedTouches[0];
		if (!t) return;
		var x = Math.round(t.clientX * window.devicePixelRatio), y = Math.round(t.clientY * window.devicePixelRatio);
		var consumed = e.defaultPrevented;
		if (bridge.isApi15 && e.type === 'touchmove')
			consumed = consumed || viewerBridge.api15CanScroll(x, y, bridge.lastX - x, bridge.lastY - y);
		bridge.lastX = x;
		bridge.lastY = y;
		viewerBridge.jsEvent(e.type, x, y, 0, 0, consumed);
	}
	['touchstart', 'touchmove', 'touchend', 'touchcancel'].forEach(function (type) {
		window.addEventListener(type, forward, false);
	});
})();
