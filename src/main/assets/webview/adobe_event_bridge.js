// Forwards the page's touch events to viewerBridge.jsEvent once the page has loaded (if the early
// script has not); on API 15 a move the web view can scroll counts as the page's own.
(function () {
	if (!window.viewerBridge) return;
	var bridge = window.__touchBridge;
	if (!bridge) {
		bridge = window.__touchBridge = { isApi15: false, lastX: 0, lastY: 0 };
		var forward = function (e) {
			var t = e.changedTouches && e.changedTouches[0];
			if (!t) return;
			var x = Math.round(t.clientX * window.devicePixelRatio), y = Math.round(t.clientY * window.devicePixelRatio);
			var consumed = e.defaultPrevented;
			if (bridge.isApi15 && e.type === 'touchmove')
				consumed = consumed || viewerBridge.api15CanScroll(x, y, bridge.lastX - x, bridge.lastY - y);
			bridge.lastX = x;
			bridge.lastY = y;
			viewerBridge.jsEvent(e.type, x, y, 0, 0, consumed);
		};
		['touchstart', 'touchmove', 'touchend', 'touchcancel'].forEach(function (type) {
			window.addEventListener(type, forward, false);
		});
	}
	bridge.isApi15 = VALUE_FROM_JAVA__IS_API_15;
})();
